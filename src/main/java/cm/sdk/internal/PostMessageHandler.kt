package cm.sdk.internal

import net.norrorel.cm_sdk_android_v3.WebViewManager

/** Hands a bridge message to [manager]'s consent / open handling through its own bridge. */
fun PostMessageHandler(type: String, manager: WebViewManager, message: String) =
    manager.WebViewJsBridge().postMessage(type, message)
