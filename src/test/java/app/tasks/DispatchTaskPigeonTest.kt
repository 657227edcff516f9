/*
 * Drives two DispatchTask forms end to end through a loopback messenger. Kind 11 sends a WebView
 * client's form-resubmission callback over its channel, but only once the proxy is known to the
 * instance manager. The four-argument form calls onClickLink on a method channel, stores the
 * answer in a ref and counts down a latch.
 */
package app.tasks

import android.os.Message
import android.webkit.WebView
import cmp.CmpSdkPlugin
import io.flutter.plugin.common.LoopbackMessenger
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref.ObjectRef
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import webview.ClientProxy
import webview.InstanceManager
import webview.ProxyApi
import webview.ProxyRegistrar

@RunWith(RobolectricTestRunner::class)
class DispatchTaskPigeonTest {
    @Test
    fun clientCallbackReachesItsChannelOnlyForRegisteredProxy() {
        val messenger = LoopbackMessenger()
        val registrar = ProxyRegistrar(messenger, InstanceManager())
        val proxy = ClientProxy(ProxyApi(registrar))
        val view = WebView(RuntimeEnvironment.getApplication())
        val dontResend = Message.obtain()
        val resend = Message.obtain()
        val sent = mutableListOf<Any?>()
        // Decodes each message with the registrar's codec and answers it with null.
        messenger.setMessageHandler("dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission") { message, reply ->
            sent += registrar.codec().decode(message)
            reply(null)
        }
        val task = DispatchTask(proxy, view, dontResend, resend, 11)
        task.run()
        // Nothing is sent while the instance manager does not hold the proxy.
        assertEquals(listOf<Any?>(), sent)
        // Once the proxy is registered, the same task sends the proxy, the view and both messages
        // as one list.
        registrar.instanceManager.addHostCreatedInstance(proxy)
        task.run()
        assertEquals(listOf(listOf(proxy, view, dontResend, resend)), sent)
    }

    @Test
    fun linkClickAnswerLandsInRefAndCountsDown() {
        val messenger = LoopbackMessenger()
        // The handler echoes the method and its arguments, so the test sees what the plugin sent.
        MethodChannel(messenger, "cmp").setMethodCallHandler { call, result -> result.success(listOf(call.method, call.arguments)) }
        val ref = ObjectRef<Any?>()
        val latch = CountDownLatch(1)
        DispatchTask("u", CmpSdkPlugin(MethodChannel(messenger, "cmp")), ref, latch).run()
        // The url travels as a map under "url", and the answer lands in ref.element.
        assertEquals(listOf("onClickLink", mapOf("url" to "u")), ref.element)
        assertEquals(0L, latch.count)
    }
}
