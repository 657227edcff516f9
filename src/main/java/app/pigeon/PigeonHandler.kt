/*
 * Lets one class stand in for many single-method callbacks, so one instance can serve as a view
 * predicate, a Play services task continuation, a Sentry scope or hint callback, a component
 * factory, a Flutter message handler or a channel reply decoder. The integer `variant`, fixed at
 * construction, picks the branch each callback takes; methods that do not switch on it act the
 * same for every instance. Messages arriving on a channel reach b, which unpacks an argument list,
 * runs one operation and answers through the reply object with a one-element success list or a
 * three-element error list. Replies to outgoing calls reach c, which tells a returned error list
 * apart from a reply that is not a list at all. No state other than `variant` is kept, so the
 * callbacks need no particular call order.
 */
package app.pigeon

import android.util.Log
import android.view.View
import android.webkit.WebViewClient
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import io.sentry.IScope
import io.sentry.ScopeCallback
import io.sentry.android.replay.capture.SessionCaptureStrategy
import io.sentry.util.HintUtils
import io.sentry.util.TracingUtils

// One class serving several single-method callbacks; `variant` selects the behaviour of each instance.
class PigeonHandler(@JvmField val variant: Int) : G6.c_2, G6.b_2, g7.c_2, u3.e_2, ScopeCallback, HintUtils.SentryHintFallback, HintUtils.SentryConsumer<Any>, j4.x_2, E4.f_2, SuccessContinuation<Any?, Any?> {

    /**
     * The first argument is accepted but never stored, so instances built with different owners
     * but the same variant behave identically.
     */
    constructor(owner: Any?, variant: Int) : this(variant)

    /**
     * Ignores `variant`: the result is true only while the given view currently holds focus.
     */
    override fun a(view: View): Boolean {
        return view.hasFocus()
    }

    /**
     * Variant 20 expects an m5.g_2 input and every other variant an m5.e_2; either way the
     * returned task is already complete with a null result.
     */
    override fun then(input: Any?): Task<Any?> {
        when (variant) {
            20 -> {
                // The cast is the only check on the input; another type throws ClassCastException,
                // which fails the continued task rather than completing it with null.
                val result = input as m5.g_2
                return Tasks.forResult(null)
            }
            else -> {
                val result = input as m5.e_2
                return Tasks.forResult(null)
            }

        }
    }

    /**
     * Picks a factory by variant: 19 builds a k5.b_2 here, 23 to 27 each call a different static
     * method of FirebaseSessionsRegistrar, and any other value, such as 22 or 0, falls through to
     * its method b.
     */
    override fun g(container: E4.w_2): Any {
        when (variant) {
            19 -> {
                // The lookup is keyed on the k5.a_2 class, and its result is passed unchanged as
                // the first constructor argument below.
                val versions = container.f(E4.u_2.a(k5.a_2::class.java))
                // Reading the static field once before locking lets calls made after the instance
                // exists skip synchronization.
                var registrar = k5.c_2.c
                if (registrar == null) {
                    // Lazily create the shared instance, checking again under the lock
                    synchronized(k5.c_2::class.java) {
                        // Reads again under the lock because another thread may have stored an
                        // instance between the first read and entering the monitor; without this a
                        // second instance could replace the first.
                        registrar = k5.c_2.c
                        if (registrar == null) {
                            registrar = k5.c_2(0)
                            k5.c_2.c = registrar
                        }
                    }
                }
                // Each call returns a new k5.b_2, but every one created in the same process shares
                // the single k5.c_2 held in the static field.
                return k5.b_2(versions, registrar)
            }

            23 -> {
                return FirebaseSessionsRegistrar.f(container)
            }

            24 -> {
                return FirebaseSessionsRegistrar.e(container)
            }

            25 -> {
                return FirebaseSessionsRegistrar.d(container)
            }

            26 -> {
                return FirebaseSessionsRegistrar.c(container)
            }

            27 -> {
                return FirebaseSessionsRegistrar.a(container)
            }

            else -> {
                return FirebaseSessionsRegistrar.b(container)
            }
        }
    }

    /**
     * Variant-independent; both arguments go straight to HintUtils.c, and this overload is told
     * apart from the one-argument accept by its arity.
     */
    override fun accept(hint: Any?, clazz: Class<*>) {
        HintUtils.c(hint, clazz)
    }

    /**
     * Variant 14 hands the scope to SessionCaptureStrategy.c; every other variant hands it to
     * TracingUtils.f.
     */
    override fun run(scope: IScope) {
        when (variant) {
            14 -> {
                SessionCaptureStrategy.c(scope)
            }

            else -> {
                TracingUtils.f(scope)
            }
        }
    }

    /**
     * Variant-independent; the value goes straight to HintUtils.d.
     */
    override fun accept(value: Any) {
        HintUtils.d(value)
    }

    /**
     * Variant 10 sets a flag on a WebView client; every other variant looks up a value by view id
     * and sends it back.
     */
    override fun b(message: Any?, reply: A2.c_2) {
        when (variant) {
            10 -> {
                // The argument casts sit outside the try block, so a message that is not a list of
                // the expected types throws to the caller instead of coming back as an error
                // reply.
                val args: List<Any?> = message as List<Any?>
                val webViewClientArg: WebViewClient = args[0] as WebViewClient
                val value = args[1] as Boolean
                var wrapped: List<Any?>
                try {
                    // Only a FlutterWebViewClient carries this flag; for any other client the
                    // IllegalStateException is caught below and answered as the list of the class
                    // name "IllegalStateException", its toString text and the cause-and-stacktrace
                    // string.
                    if (webViewClientArg !is FlutterWebViewClient) {
                        throw IllegalStateException("This WebViewClient doesn't support setting the returnValueForShouldOverrideUrlLoading.")
                    }
                    webViewClientArg.returnValueForShouldOverrideUrlLoading = value
                    // A success reply is a single-element list, here holding null; that size of
                    // one is what separates it from the three-element error lists built below.
                    wrapped = listOf(null)
                } catch (exception: Throwable) {
                    // A PigeonError keeps its own code, message and details, while any other
                    // throwable uses its simple class name as the code.
                    wrapped = if (exception is PigeonError) {
                        listOf<Any?>(exception.code, exception.message, exception.details)
                    } else {
                        listOf<Any?>(exception.javaClass.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception))
                    }
                }
                reply.c(wrapped)
            }

            else -> {
                val args: List<Any?> = message as List<Any?>
                val viewIdArg: String = args[0] as String
                var wrapped: List<Any?>
                try {
                    // Whatever V8.l_2.z returns, null included, becomes the single element of the
                    // success list.
                    wrapped = listOf<Any?>(V8.l_2.z(viewIdArg))
                } catch (exception: Throwable) {
                    wrapped = if (exception is PigeonError) {
                        listOf<Any?>(exception.code, exception.message, exception.details)
                    } else {
                        listOf<Any?>(exception.javaClass.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception))
                    }
                }
                // Reached on both success and caught failure, so every message whose arguments
                // cast gets exactly one reply.
                reply.c(wrapped)
            }

        }
    }

    /**
     * Serializes the metric to its protobuf wire bytes; input that is not a PerfMetric throws
     * ClassCastException.
     */
    override fun apply(metric: Any?): Any? {
        return (metric as PerfMetric).toByteArray()
    }

    // Decodes the reply of a channel call; the outcome itself is not passed on.
    override fun c(response: Any?) {
        // Branches differ only in the channel name passed on a connection failure; for example,
        // variant 4 reports onPageFinished, and any variant outside 0 to 8 reports
        // doUpdateVisitedHistory.
        when (variant) {
            0 ->
                if (response is List<*>) {
                    // An empty list or a one-element success list such as [null] falls through
                    // doing nothing; a longer list is read as code, message and details.
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        // Details may be null, but a null code or message makes the preceding
                        // non-nullable casts throw.
                        val details = response[2] as String?
                        val error = PigeonError(code, message, details)
                        Result.failure<Unit>(error)
                    }
                } else {
                    // A reply that is not a list, null included, is passed to a_2.v with the
                    // channel name, the "channel-error" code and a message naming that channel.
                    com.google.android.gms.internal.play_billing.a_2.v("dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest",
                        "channelName", "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest'.",
                        "")
                }
            // Variant 1 decodes the same way, for the requestLoading channel.
            1 ->
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        val error = PigeonError(code, message, details)
                        Result.failure<Unit>(error)
                    }
                } else {
                    com.google.android.gms.internal.play_billing.a_2.v("dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading",
                        "channelName", "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading'.",
                        "")
                }
            // Variant 2 decodes the same way, for the onPageCommitVisible channel.
            2 ->
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        val error = PigeonError(code, message, details)
                        Result.failure<Unit>(error)
                    }
                } else {
                    com.google.android.gms.internal.play_billing.a_2.v("dev.flutter.pigeon.webview_flutter_android.WebViewClient.onPageCommitVisible",
                        "channelName", "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onPageCommitVisible'.",
                        "")
                }
            // Variant 3 decodes the same way, for the onReceivedRequestError channel.
            3 ->
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        val error = PigeonError(code, message, details)
                        Result.failure<Unit>(error)
                    }
                } else {
                    com.google.android.gms.internal.play_billing.a_2.v("dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError",
                        "channelName", "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError'.",
                        "")
                }
            4 ->
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        val error = PigeonError(code, message, details)
                        Result.failure<Unit>(error)
                    }
                } else {
                    com.google.android.gms.internal.play_billing.a_2.v("dev.flutter.pigeon.webview_flutter_android.WebViewClient.onPageFinished",
                        "channelName", "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onPageFinished'.",
                        "")
                }
            // Variant 5 decodes the same way, for the onReceivedHttpAuthRequest channel.
            5 ->
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        val error = PigeonError(code, message, details)
                        Result.failure<Unit>(error)
                    }
                } else {
                    com.google.android.gms.internal.play_billing.a_2.v("dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpAuthRequest",
                        "channelName", "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpAuthRequest'.",
                        "")
                }
            // Variant 6 decodes the same way, for the onFormResubmission channel.
            6 ->
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        val error = PigeonError(code, message, details)
                        Result.failure<Unit>(error)
                    }
                } else {
                    com.google.android.gms.internal.play_billing.a_2.v("dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission",
                        "channelName", "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission'.",
                        "")
                }
            // Variant 7 decodes the same way, for the onReceivedSslError channel.
            7 ->
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        val error = PigeonError(code, message, details)
                        Result.failure<Unit>(error)
                    }
                } else {
                    com.google.android.gms.internal.play_billing.a_2.v("dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError",
                        "channelName", "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError'.",
                        "")
                }
            // Variant 8 decodes the same way, for the onScaleChanged channel.
            8 ->
                if (response is List<*>) {
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        val error = PigeonError(code, message, details)
                        Result.failure<Unit>(error)
                    }
                } else {
                    com.google.android.gms.internal.play_billing.a_2.v("dev.flutter.pigeon.webview_flutter_android.WebViewClient.onScaleChanged",
                        "channelName", "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.onScaleChanged'.",
                        "")
                }
            else ->
                if (response is List<*>) {
                    // Fallback for every remaining variant, with the same size rule: a list longer
                    // than one entry is decoded as an error.
                    if (response.size > 1) {
                        val code = response[0] as String
                        val message = response[1] as String
                        val details = response[2] as String?
                        val error = PigeonError(code, message, details)
                        Result.failure<Unit>(error)
                    }
                } else {
                    // The channel named here is the one reported for every variant not matched
                    // above.
                    com.google.android.gms.internal.play_billing.a_2.v("dev.flutter.pigeon.webview_flutter_android.WebViewClient.doUpdateVisitedHistory",
                        "channelName", "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.doUpdateVisitedHistory'.",
                        "")
                }
        }
    }

}
