/*
 * Runs PigeonHandler variants under Robolectric as a message handler, as a decoder of error
 * replies, as a focus check and as Sentry hooks.
 */
package app.pigeon

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import io.sentry.IScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PigeonHandlerPigeonTest {
    /**
     * Calls b with the arguments as one list and returns the list sent through the reply; the cast
     * fails if no reply arrived during b.
     */
    private fun answer(variant: Int, vararg args: Any?): List<*> {
        var got: Any? = null
        PigeonHandler(variant).b(args.toList(), A2.c_2 { got = it })
        return got as List<*>
    }

    @Test
    fun bSetsOverrideReturnOrRepliesErrorOrLookup() {
        val client = FlutterWebViewClient()
        // Variant 10 replies with a single null, and the client then overrides loading for both
        // the request and the string overloads.
        assertEquals(listOf(null), answer(10, client, true))
        assertTrue(client.shouldOverrideUrlLoading(null, null as WebResourceRequest?))
        assertTrue(client.shouldOverrideUrlLoading(null, null as String?))
        // A plain WebViewClient cannot take the flag, so the reply's first element is the
        // exception's class name.
        assertEquals("IllegalStateException", answer(10, WebViewClient(), true)[0])
        assertEquals(listOf(V8.l_2.z("v")), answer(1, "v"))
    }

    @Test
    fun cDecodesRepliesAndThrowsOnMalformed() {
        val handler = PigeonHandler(3)
        // A full three-element error, a one-element list and null all pass without throwing.
        handler.c(listOf("code", "message", null))
        handler.c(listOf(null))
        handler.c(null)
        // A null message or a list of only two elements throws, so c reads all three positions of
        // an error.
        assertThrows(NullPointerException::class.java) { handler.c(listOf("code", null, null)) }
        assertThrows(IndexOutOfBoundsException::class.java) { handler.c(listOf("code", "message")) }
    }

    @Test
    fun aIsOwnFocusAndSentryHooksRun() {
        val view = View(RuntimeEnvironment.getApplication())
        val handler = PigeonHandler(14)
        // a tells whether the view holds focus: false at first, then true once it is focusable in
        // touch mode and has requested focus.
        assertFalse(handler.a(view))
        view.isFocusableInTouchMode = true
        view.requestFocus()
        assertTrue(handler.a(view))
        // The Sentry hooks are checked only for not throwing.
        val scope = object : IScope {}
        handler.run(scope)
        PigeonHandler(0).run(scope)
        handler.accept("hint", String::class.java)
        handler.accept("value")
    }
}
