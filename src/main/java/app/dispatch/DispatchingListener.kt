/*
 * Routes callbacks from billing, Play Services tasks, window insets, request handling, timestamp
 * conversion and message channels to one stored target object. The constructor pairs that target
 * with an integer kind. Each override casts the target to the type its kind expects and forwards
 * the callback's arguments, so a wrong pairing fails with ClassCastException only when the
 * callback fires. The billing-config, continuation, Boolean a and timestamp-conversion overrides
 * ignore kind and use the target alone. The target is the only shared state, is fixed at
 * construction, and no call order between methods is required.
 */
package app.dispatch

import app.callbacks.AgeSignalsCallback
import app.callbacks.StrongReferenceCallback
import app.pigeon.PigeonCallback
import app.pigeon.PigeonError
import billing.ConfigResponseCallback
import channel.MessageReply
import credentials.PlayServicesCallback
import credentials.TaskResultHandler
import media.StreamMetadata
import media.TimestampConverter
import util.Numbers
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowInsets
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import com.android.billingclient.api.BillingConfig
import com.android.billingclient.api.BillingConfigResponseListener
import com.android.billingclient.api.BillingResult
import com.cupidmedia.age_signals_flutter.AgeSignalsPlugin
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.ironsource.B_2
import com.ironsource.C_2
import com.ironsource.E_2
import com.ironsource.I_2
import com.ironsource.L2_2
import com.ironsource.N2_2
import com.ironsource.Zb
import com.ironsource.o6_2
import com.ironsource.ua
import com.unity3d.ads.adplayer.AndroidWebViewContainer
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource
import com.unity3d.services.core.webview.WebView
import com.vungle.ads.internal.ui.AdActivity
import java.io.IOException
import java.util.concurrent.ScheduledFuture

/**
 * One listener object for many callback interfaces; [kind] selects what each callback does with [target].
 */
class DispatchingListener(@JvmField val target: Any, @JvmField val kind: Int) :
        BillingConfigResponseListener, OnSuccessListener<Any?>, Continuation<Any?, Any?>, OnCompleteListener<Any?>,
        E_2, N2_2, View.OnApplyWindowInsetsListener, TimestampConverter, MessageReply {

    /**
     * Builds a BillingConfigData from the billing result and the reported country code, then hands
     * it to the target as a ConfigResponseCallback.
     */
    override fun onBillingConfigResponse(result: BillingResult, config: BillingConfig?) {
        val billingData = BillingConverter.toData(result)
        // A missing config yields an empty country code rather than null, so a null result config
        // still reaches the target as a successful delivery.
        val countryCode: String? = if (config == null) "" else config.countryCode
        val response = BillingConfigData()
        response.billingResult = billingData
        // countryCode is a required field of the response, so a config that reports null aborts
        // with IllegalStateException before anything is delivered.
        if (countryCode == null) {
            throw IllegalStateException("Nonnull field \"countryCode\" is null.")
        }
        response.countryCode = countryCode
        (target as ConfigResponseCallback).deliver(response)
    }

    /**
     * Kinds 8 and 9 forward completion. Any other kind treats the target as a pending
     * ScheduledFuture and cancels it without interrupting a running task.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            8 -> com.google.firebase.messaging.G_2.a(target as Intent)
            // Completes the target's task source with a null result. trySetResult does nothing if
            // that task has already finished.
            9 -> (target as com.google.firebase.messaging.I_2).b.trySetResult(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }

    /**
     * Delivers a task's success value. Kind decides the target's type, and the value is passed
     * through unchanged.
     */
    override fun onSuccess(o: Any?) {
        when (kind) {
            1 -> CredentialProviderPlayServicesImpl.`$r8$lambda$wBiSTxUbOhG0ep8ucfM6ivfiSz8`(target as PlayServicesCallback, o)
            // Four kinds share one path because each stores a TaskResultHandler as its target.
            2, 3, 4, 5 -> (target as TaskResultHandler).invoke(o)
            6 -> AgeSignalsPlugin.a(target as AgeSignalsCallback, o)
            // The target is a one-argument Kotlin function that receives the success value.
            16 -> AndroidAppSetIdDataSource.a(target as Function1<*, *>, o)
            else -> com.vungle.ads.internal.platform.b_2.b(target as com.vungle.ads.internal.platform.b_2, o as AppSetIdInfo?)
        }
    }

    /**
     * Returns whatever insets the chosen target's handler returns, so that handler decides what is
     * consumed and what passes down the view tree.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        return when (kind) {
            15 -> AndroidWebViewContainer.b(target as AndroidWebViewContainer, view, insets)
            17 -> WebView.a(target as WebView, view, insets)
            else -> AdActivity.a(target as AdActivity, view, insets)
        }
    }

    /**
     * Converts a finished task's Bundle into its registration outcome. A registration_id wins over
     * unregistered, and either one is returned as the continuation's result. An error becomes an
     * IOException.
     */
    override fun then(task: Task<Any?>): Any? {
        // getResult rethrows an IOException raised by the task directly, and throws other task
        // failures as RuntimeExecutionException.
        val result = task.getResult(IOException::class.java) as Bundle?
        if (result == null) throw IOException("SERVICE_NOT_AVAILABLE")
        // Checks for registration_id first, so a bundle that holds both keys returns the
        // registration id.
        result.getString("registration_id")?.let { return it }
        result.getString("unregistered")?.let { return it }
        val error = result.getString("error")
        // The error value RST is mapped to INSTANCE_ID_RESET. Any other non-null error string
        // becomes the exception message as is.
        if ("RST" == error) throw IOException("INSTANCE_ID_RESET")
        if (error != null) throw IOException(error)
        // Reached only when the bundle has none of the three keys. It is logged with a stack trace
        // and reported as SERVICE_NOT_AVAILABLE.
        Log.w("FirebaseMessaging", "Unexpected response: " + result, Throwable())
        throw IOException("SERVICE_NOT_AVAILABLE")
    }

    /**
     * Ignores kind and forwards the flag to ua.b with the target.
     */
    override fun a(z: Boolean): L2_2 {
        return ua.b(target as ua, z)
    }

    /**
     * Kinds 11 and 12 select their own handler, and every other kind falls to o6_2.b. Each handler
     * receives the target with the request and response.
     */
    override fun a(request: C_2, response: I_2): B_2 {
        return when (kind) {
            11 -> L2_2.l(target as L2_2, request, response)
            12 -> Zb.l(target as Zb, request, response)
            else -> o6_2.b(target as o6_2, request, response)
        }
    }

    /**
     * Maps a time in microseconds to a sample index using the target's sample rate, clamped to the
     * valid index range.
     */
    override fun convert(timeUs: Long): Long {
        val metadata = target as StreamMetadata
        // For example, 2,000,000 µs at 44,100 Hz gives 88,200. With totalSamples 50,000 that is
        // clamped to 49,999, and a negative time clamps to 0.
        return Numbers.clamp((timeUs * metadata.sampleRate) / 1000000L, 0L, metadata.totalSamples - 1L)
    }

    /**
     * Translates a message-channel reply into a Kotlin Result for the target callback. Each kind
     * differs only in the callback type and the channel name used in its connection error.
     */
    override fun reply(o: Any?) {
        when (kind) {
            23 -> {
                val callback = target as StrongReferenceCallback
                // A List reply means the other side answered. Anything else, such as null, is
                // treated as a failure to reach the channel.
                if (o is List<*>) {
                    // A list longer than one element carries an error of code, message and
                    // optional details. A shorter list, including an empty one, counts as success
                    // with no value.
                    if (o.size > 1) {
                        val message = PigeonError(o[0] as String, o[1] as String, o[2] as String?)
                        callback.invoke(Result.failure(message))
                    } else {
                        callback.invoke(Result.success(Unit))
                    }
                } else {
                    // Builds the channel-error failure from the channel name and message strings,
                    // and reports it through the same callback as a failure Result.
                    val failure = com.google.android.gms.internal.play_billing.a_2.e(
                            "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
                            "channelName", "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference'.",
                            "")
                    callback.invoke(Result.failure(failure))
                }
            }
            // Kinds 24 through 28 and the fallback use PigeonCallback targets. Only the channel
            // name in the connection error differs.
            24 -> {
                val callback = target as PigeonCallback
                if (o is List<*>) {
                    if (o.size > 1) {
                        val message = PigeonError(o[0] as String, o[1] as String, o[2] as String?)
                        callback.invoke(Result.failure(message))
                    } else {
                        callback.invoke(Result.success(Unit))
                    }
                } else {
                    val failure = com.google.android.gms.internal.play_billing.a_2.e(
                            "dev.flutter.pigeon.webview_flutter_android.AndroidMessage.pigeon_newInstance",
                            "channelName", "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.AndroidMessage.pigeon_newInstance'.",
                            "")
                    callback.invoke(Result.failure(failure))
                }
            }
            25 -> {
                val callback = target as PigeonCallback
                if (o is List<*>) {
                    if (o.size > 1) {
                        val message = PigeonError(o[0] as String, o[1] as String, o[2] as String?)
                        callback.invoke(Result.failure(message))
                    } else {
                        callback.invoke(Result.success(Unit))
                    }
                } else {
                    val failure = com.google.android.gms.internal.play_billing.a_2.e(
                            "dev.flutter.pigeon.webview_flutter_android.Certificate.pigeon_newInstance",
                            "channelName", "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.Certificate.pigeon_newInstance'.",
                            "")
                    callback.invoke(Result.failure(failure))
                }
            }
            26 -> {
                val callback = target as PigeonCallback
                if (o is List<*>) {
                    if (o.size > 1) {
                        val message = PigeonError(o[0] as String, o[1] as String, o[2] as String?)
                        callback.invoke(Result.failure(message))
                    } else {
                        callback.invoke(Result.success(Unit))
                    }
                } else {
                    val failure = com.google.android.gms.internal.play_billing.a_2.e(
                            "dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.pigeon_newInstance",
                            "channelName", "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.pigeon_newInstance'.",
                            "")
                    callback.invoke(Result.failure(failure))
                }
            }
            27 -> {
                val callback = target as PigeonCallback
                if (o is List<*>) {
                    if (o.size > 1) {
                        val message = PigeonError(o[0] as String, o[1] as String, o[2] as String?)
                        callback.invoke(Result.failure(message))
                    } else {
                        callback.invoke(Result.success(Unit))
                    }
                } else {
                    val failure = com.google.android.gms.internal.play_billing.a_2.e(
                            "dev.flutter.pigeon.webview_flutter_android.ConsoleMessage.pigeon_newInstance",
                            "channelName", "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.ConsoleMessage.pigeon_newInstance'.",
                            "")
                    callback.invoke(Result.failure(failure))
                }
            }
            28 -> {
                val callback = target as PigeonCallback
                if (o is List<*>) {
                    if (o.size > 1) {
                        val message = PigeonError(o[0] as String, o[1] as String, o[2] as String?)
                        callback.invoke(Result.failure(message))
                    } else {
                        callback.invoke(Result.success(Unit))
                    }
                } else {
                    val failure = com.google.android.gms.internal.play_billing.a_2.e(
                            "dev.flutter.pigeon.webview_flutter_android.CookieManager.pigeon_newInstance",
                            "channelName", "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.CookieManager.pigeon_newInstance'.",
                            "")
                    callback.invoke(Result.failure(failure))
                }
            }
            else -> {
                // Any kind not listed above lands here, including unexpected values, and reports
                // under the CustomViewCallback channel name.
                val callback = target as PigeonCallback
                if (o is List<*>) {
                    if (o.size > 1) {
                        val message = PigeonError(o[0] as String, o[1] as String, o[2] as String?)
                        callback.invoke(Result.failure(message))
                    } else {
                        callback.invoke(Result.success(Unit))
                    }
                } else {
                    val failure = com.google.android.gms.internal.play_billing.a_2.e(
                            "dev.flutter.pigeon.webview_flutter_android.CustomViewCallback.pigeon_newInstance",
                            "channelName", "channel-error",
                            "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.CustomViewCallback.pigeon_newInstance'.",
                            "")
                    callback.invoke(Result.failure(failure))
                }
            }
        }
    }
}
