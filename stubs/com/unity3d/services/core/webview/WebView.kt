// Stand-in for the Unity Ads services web view, which no registry serves: only the insets member DispatchingListener
// calls; it hands back the insets it was given.
package com.unity3d.services.core.webview

import android.view.View
import android.view.WindowInsets

class WebView { companion object { fun a(webView: WebView, view: View, insets: WindowInsets) = insets } }
