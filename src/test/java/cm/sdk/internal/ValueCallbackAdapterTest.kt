/*
 * Checks that ValueCallbackAdapter kind 0 hands a script result to the WebViewManager, while kinds
 * 1 and 2 pass the value on as a successful Result.
 */
package cm.sdk.internal

import net.norrorel.cm_sdk_android_v3.Host
import net.norrorel.cm_sdk_android_v3.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValueCallbackAdapterTest {
    @Test
    fun kindZeroHandsScriptResultToManager() {
        val h = Host()
        // A quoted-string result leads the manager to evaluate a retry script once the main looper
        // is drained.
        ValueCallbackAdapter(h.manager, 0).onReceiveValue("\"e\"")
        idle()
        assertTrue("retryCallback" in h.page.lastEvaluatedJavascript)
    }

    @Test
    fun otherKindsGiveResults() {
        val got = mutableListOf<Any>()
        ValueCallbackAdapter({ r: Result<Boolean?> -> got += r }, 1).onReceiveValue(true)
        ValueCallbackAdapter({ r: Result<String?> -> got += r }, 2).onReceiveValue("s")
        assertEquals(listOf(Result.success(true), Result.success("s")), got)
    }
}
