/*
 * Checks that WebViewJsBridge.postMessage reaches the manager only after the main looper runs, not
 * during the call.
 */
package cm.sdk.internal

import net.norrorel.cm_sdk_android_v3.Host
import net.norrorel.cm_sdk_android_v3.idle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebViewJsBridgeTest {
    @Test
    fun messageReachesManagerOnMain() {
        val h = Host()
        WebViewJsBridge(h.manager).postMessage("open", "true")
        assertEquals(emptyList<Any>(), h.got)
        idle()
        assertEquals(listOf("open"), h.got)
    }
}
