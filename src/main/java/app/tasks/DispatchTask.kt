/*
 * Runs one of several deferred actions, chosen by the integer kind fixed at construction, on
 * whatever thread executes it. Each constructor stores up to four untyped arguments in the slots
 * first to fourth, and run() casts them back to the types its branch needs. Most branches pass the
 * slots to a static helper. The others report a link click over a Flutter method channel, complete
 * a TaskCompletionSource from an analytics call or from app initialization, or forward
 * WebViewClient callbacks over Pigeon channels. The slot contents must match what the branch for
 * the same kind expects, or the casts fail when run() executes.
 */
package app.tasks

import analytics.AnalyticsHolder
import app.pigeon.PigeonHandler
import appcore.AppInstance
import appcore.AppOptions
import callbacks.LinkClickCallback
import channels.BasicChannel
import cmp.CmpSdkPlugin
import dispatch.InitializeTask
import firebasecore.CoreInitializer
import firebasecore.InitRequest
import firebasecore.InitResult
import lambdas.ReplyCallback
import loading.LoadCallback
import webview.ClientProxy

import android.content.Context
import android.graphics.Canvas
import android.net.http.SslError
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.view.Window
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.appsflyer.internal.AFd1zSDK
import com.appsflyer.internal.AFj1sSDK
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.L2_2
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.f3_2
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.za
import com.vungle.ads.internal.downloader.j
import com.vungle.ads.internal.load.c_2
import com.vungle.ads.internal.o_2

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import io.sentry.ILogger
import io.sentry.IScopes
import io.sentry.SentryOptions
import io.sentry.android.core.BuildInfoProvider
import io.sentry.android.core.EnvelopeFileObserverIntegration
import io.sentry.android.core.internal.util.FirstDrawDoneListener
import io.sentry.android.core.internal.util.ScreenshotUtils

import java.io.File
import java.util.concurrent.CountDownLatch

import kotlin.jvm.internal.Ref.ObjectRef

import org.json.JSONObject

/** Runnable that performs one of several deferred actions, selected by [kind]. */
class DispatchTask : Runnable {
    /**
     * Branch selector read by run(). Values 0 to 16 each have their own branch. Any other value,
     * including negatives, falls to the else branch that calls ScreenshotUtils.a.
     */
    @JvmField
    val kind: Int
    /**
     * Untyped argument slots. Constructors fill them by parameter name rather than by position, so
     * a parameter listed fourth may land in first. run() reads each slot back with the same
     * mapping for that kind.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?
    @JvmField
    val fourth: Any?

    constructor(first: AnalyticsHolder?, second: String?, third: String?, fourth: TaskCompletionSource<*>?) {
        kind = 4
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Kind 1 constructor. The parameters arrive as adapter, JSON, listener, string but are stored
     * into first, fourth, third and second, which is the order branch 1 casts them back in.
     */
    constructor(first: IronSourceNativeAdAdapter?, fourth: JSONObject?, third: NativeAdSmashListener?, second: String?) {
        kind = 1
        this.first = first
        this.fourth = fourth
        this.third = third
        this.second = second
    }

    /**
     * Kind 15 constructor. It maps its parameters to first, third, fourth and second, matching the
     * argument order EnvelopeFileObserverIntegration.a receives in branch 15.
     */
    constructor(first: EnvelopeFileObserverIntegration?, third: IScopes?, fourth: SentryOptions?, second: String?) {
        kind = 15
        this.first = first
        this.third = third
        this.fourth = fourth
        this.second = second
    }

    /**
     * Generic constructor whose second parameter is typed Context. That argument goes to first and
     * the first argument goes to third. Because Context? is more specific than Any?, a call with a
     * Context in second position resolves here rather than to the next constructor, which would
     * store the same arguments with first and third swapped.
     */
    constructor(third: Any?, context: Context?, second: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.third = third
        this.first = context
        this.second = second
        this.fourth = fourth
    }

    /**
     * Stores the first and fourth arguments positionally but crosses the middle two: the second
     * argument goes to third and the third to second. The kind is taken as given and is not
     * checked against the range run() handles.
     */
    constructor(first: Any?, third: Any?, second: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.third = third
        this.second = second
        this.fourth = fourth
    }

    /**
     * Kind 3 constructor for the link-click branch. run() casts the plugin in first without a null
     * check, so passing null here makes run() throw.
     */
    constructor(second: String?, first: CmpSdkPlugin?, third: ObjectRef<*>?, fourth: CountDownLatch?) {
        kind = 3
        this.second = second
        this.first = first
        this.third = third
        this.fourth = fourth
    }

    /**
     * Nullable casts let null slots through to the called helper. Non-null casts, in branches 3,
     * 4, 5 and 11 to 14, throw if the slot is null. A slot of the wrong type throws
     * ClassCastException. Neither failure is caught unless the cast sits inside a branch's own
     * try.
     */
    override fun run() {
        when (kind) {
            // Kinds 0, 1, 2, 6 to 10, 15, 16 and the else branch do nothing but forward their four
            // slots to a static helper, in the argument order written at each call.
            0 -> InMobiSdk.a(
                first as Context?, third as SdkInitializationListener?, second as String?, fourth as JSONObject?
            )

            1 -> IronSourceNativeAdAdapter.a(
                first as IronSourceNativeAdAdapter?, fourth as JSONObject?, third as NativeAdSmashListener?, second as String?
            )

            2 -> LevelPlayNativeAd.b(
                first as LevelPlayNativeAd?, third as AdapterNativeAdData?, second as AdapterNativeAdViewBinder?, fourth as AdInfo?
            )

            3 -> {
                // A null url is still sent, as a map entry with a null value. The ObjectRef and
                // CountDownLatch from the constructor are passed unchanged to LinkClickCallback;
                // this branch neither waits on the latch nor reads the ref.
                val url = second as String?
                Log.d("CmpSdkPlugin", "Sending link click to Flutter: $url")
                (first as CmpSdkPlugin).channel.invokeMethod(
                    "onClickLink", mapOf("url" to url), LinkClickCallback(
                        third as ObjectRef<*>?, fourth as CountDownLatch?
                    )
                )
            }

            4 -> {
                // The holder and task casts sit outside the try, so a null or wrong-typed slot
                // throws out of run() and the task is never completed. Only failures inside the
                // try are routed to setException.
                val analytics = first as AnalyticsHolder
                @Suppress("UNCHECKED_CAST")
                val task = fourth as TaskCompletionSource<Any?>
                try {
                    analytics.analytics.a.zzk(null, second as String?, third as String?, false)
                    // Completes with a null result, so the task signals only that the call
                    // returned without throwing.
                    task.setResult(null)
                } catch (e: Exception) {
                    task.setException(e)
                }
            }

            5 -> {
                val request = third as InitRequest
                @Suppress("UNCHECKED_CAST")
                val task = fourth as TaskCompletionSource<InitResult>
                val initializer = first as CoreInitializer
                // Declared before the first try so the second try can use them. The first try
                // either assigns both or completes the task with the exception and returns.
                val options: AppOptions
                val authDomain: String?
                try {
                    // Preconditions.checkNotEmpty throws IllegalArgumentException with the given
                    // message when the value is null or empty. A missing API key or application ID
                    // therefore fails the task before any auth domain is recorded or any app is
                    // initialized.
                    val apiKey = Preconditions.checkNotEmpty(request.apiKey, "ApiKey must be set.")
                    val applicationId = Preconditions.checkNotEmpty(request.applicationId, "ApplicationId must be set.")
                    options = AppOptions(
                        applicationId,
                        apiKey,
                        request.databaseUrl,
                        request.trackingId,
                        request.messagingSenderId,
                        request.storageBucket,
                        request.projectId
                    )
                    // Looper.prepare throws if this thread already has a Looper. That exception is
                    // swallowed, so the branch proceeds either way, and the thread keeps its
                    // Looper after run() returns.
                    try {
                        Looper.prepare()
                    } catch (e: Exception) {
                    }
                    authDomain = request.authDomain
                } catch (e: Exception) {
                    task.setException(e)
                    return
                }
                val name = second as String?
                try {
                    // The auth domain is put into the shared CoreInitializer.authDomains map under
                    // the app name before initialization, and only when it is non-null. A null
                    // auth domain leaves any earlier entry for that name in place.
                    if (authDomain != null) {
                        CoreInitializer.authDomains.put(name, authDomain)
                    }
                    val app = AppInstance.initialize(initializer.context, name, options)
                    val appTask = TaskCompletionSource<InitResult>()
                    // appTask is handed to an InitializeTask that runs on FlutterFirebasePlugin's
                    // cached thread pool, not on this thread.
                    FlutterFirebasePlugin.cachedThreadPool.execute(InitializeTask(initializer, app, appTask, 13))
                    // Tasks.await blocks this thread with no timeout until appTask finishes, and
                    // it throws if called on the main thread, so kind 5 must run on a background
                    // thread. A failed appTask surfaces as an ExecutionException and reaches the
                    // outer task through the catch below.
                    task.setResult(Tasks.await(appTask.task))
                } catch (e: Exception) {
                    task.setException(e)
                }
            }

            // Kinds 6 and 8 read their receiver from third and a Context from first, which is the
            // layout the Context-typed constructor produces.
            6 -> AFj1sSDK.b(third as AFj1sSDK?, first as Context?, second as Runnable?, fourth as AFd1zSDK?)
            7 -> za.b(
                first as za?,
                third as L2_2?,
                second as f3_2?,
                fourth as Long?
            )

            8 -> o_2.a(
                third as o_2?,
                first as Context?,
                second as String?,
                fourth as LoadCallback?
            )
            // Kinds 9 and 10 both call into c_2.b but read the slots differently. Kind 9 expects a
            // File in first and a c_2.b in third; kind 10 expects a j in first and a c_2 in third.
            9 -> c_2.b.a(
                first as File?,
                third as c_2.b?,
                second as j?,
                fourth as c_2?
            )
            10 -> c_2.b.c(
                first as j?,
                third as c_2?,
                second as c_2.b?,
                fourth as com.vungle.ads.internal.downloader.a_2?
            )

            11 -> {
                // Kinds 11 to 14 share one pattern. Each creates a new ReplyCallback, checks that
                // the ClientProxy is still held by the registrar's instance manager, and only then
                // builds a one-off BasicChannel on the named channel to send the proxy, the
                // WebView and two callback arguments as a four-element list.
                val callback = ReplyCallback(26)
                val proxy = first as ClientProxy
                val registrar = proxy.api.registrar
                val view = third as WebView
                val dontResend = second as Message
                val resend = fourth as Message
                // If the proxy is not registered, nothing is sent over the channel. Instead, the
                // error code and message are passed to a_2.t with an empty third argument.
                if (!registrar.instanceManager.containsInstance(proxy)) {
                    com.google.android.gms.internal.play_billing.a_2.t(
                        "missing-instance-error",
                        "Callback to `WebViewClient.onFormResubmission` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    val codec = registrar.codec()
                    // The list order is the order in which the channel carries the arguments.
                    // dontResend comes from second and resend from fourth, so swapping those slots
                    // at construction swaps the two messages the receiver gets.
                    BasicChannel(
                        registrar.messenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission", codec, null
                    ).send(listOf(proxy, view, dontResend, resend), PigeonHandler(callback, 6))
                }
            }

            12 -> {
                val callback = ReplyCallback(26)
                val proxy = first as ClientProxy
                val registrar = proxy.api.registrar
                val view = third as WebView
                val handler = second as SslErrorHandler
                val error = fourth as SslError
                if (!registrar.instanceManager.containsInstance(proxy)) {
                    com.google.android.gms.internal.play_billing.a_2.t(
                        "missing-instance-error",
                        "Callback to `WebViewClient.onReceivedSslError` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    val codec = registrar.codec()
                    // Same check and send as kind 11. The SslErrorHandler from second and the
                    // SslError from fourth follow the view as list elements three and four.
                    BasicChannel(
                        registrar.messenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError", codec, null
                    ).send(listOf(proxy, view, handler, error), PigeonHandler(callback, 7))
                }
            }

            13 -> {
                val callback = ReplyCallback(26)
                val proxy = first as ClientProxy
                val registrar = proxy.api.registrar
                val view = third as WebView
                val request = second as WebResourceRequest
                val error = fourth as WebResourceError
                if (!registrar.instanceManager.containsInstance(proxy)) {
                    com.google.android.gms.internal.play_billing.a_2.t(
                        "missing-instance-error",
                        "Callback to `WebViewClient.onReceivedRequestError` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    val codec = registrar.codec()
                    // The WebResourceRequest from second and the WebResourceError from fourth
                    // follow the view in the sent list.
                    BasicChannel(
                        registrar.messenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError", codec, null
                    ).send(listOf(proxy, view, request, error), PigeonHandler(callback, 3))
                }
            }

            14 -> {
                val callback = ReplyCallback(26)
                val proxy = first as ClientProxy
                val registrar = proxy.api.registrar
                val view = third as WebView
                val request = second as WebResourceRequest
                val response = fourth as WebResourceResponse
                if (!registrar.instanceManager.containsInstance(proxy)) {
                    com.google.android.gms.internal.play_billing.a_2.t(
                        "missing-instance-error",
                        "Callback to `WebViewClient.onReceivedHttpError` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    val codec = registrar.codec()
                    // The WebResourceRequest from second and the WebResourceResponse from fourth
                    // follow the view in the sent list.
                    BasicChannel(
                        registrar.messenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError", codec, null
                    ).send(
                        listOf(proxy, view, request, response),
                        com.unity3d.services.ads.token.a_2(callback, 26)
                    )
                }
            }

            // This is the kind the Sentry constructor fixes, so its slots arrive in the order this
            // call reads them.
            15 -> EnvelopeFileObserverIntegration.a(
                first as EnvelopeFileObserverIntegration?,
                third as IScopes?,
                fourth as SentryOptions?,
                second as String?
            )

            // Kind 16 and the else branch read a Window or View from first, a Window.Callback or
            // Canvas from third, and a Runnable or ILogger from second. Any kind outside 0 to 16
            // ends up in the else branch, where slots of other types throw ClassCastException.
            16 -> FirstDrawDoneListener.b(
                first as Window?, third as Window.Callback?, second as Runnable?, fourth as BuildInfoProvider?
            )

            else -> ScreenshotUtils.a(
                first as View?, third as Canvas?, second as ILogger?, fourth as CountDownLatch?
            )
        }
    }
}
