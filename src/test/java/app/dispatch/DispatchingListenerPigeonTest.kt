/*
 * Checks how DispatchingListener turns a reply into the Result<Unit> it hands its callback, with
 * the outcome chosen by an integer kind.
 */
package app.dispatch

import app.pigeon.PigeonError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DispatchingListenerPigeonTest {
    /**
     * Returns the Result the callback got during reply; the !! fails the test if the callback was
     * not called by then.
     */
    private fun reply(kind: Int, o: Any?): Result<Unit> {
        var got: Result<Unit>? = null
        DispatchingListener({ it: Result<Unit> -> got = it }, kind).reply(o)
        return got!!
    }

    @Test
    fun replyGivesPigeonErrorUnitOrChannelError() {
        // A three-element list is read as an error's code, message and details.
        val error = reply(23, listOf("c", "m", null)).exceptionOrNull() as PigeonError
        assertEquals(listOf("c", "m", null), listOf(error.code, error.message, error.details))
        assertEquals(Unit, reply(24, listOf<Any?>()).getOrThrow())
        assertEquals(Unit, reply(28, listOf("x")).getOrThrow())
        // A reply that is not a list becomes a channel-error that names the channel it could not
        // reach.
        val lost = reply(29, "x").exceptionOrNull() as PigeonError
        assertEquals("channel-error", lost.code)
        assertTrue(lost.message!!.contains("'dev.flutter.pigeon.webview_flutter_android.CustomViewCallback.pigeon_newInstance'"))
    }
}
