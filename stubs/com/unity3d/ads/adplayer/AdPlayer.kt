// Stand-in for the Unity Ads web view container, which no registry serves: only the insets member DispatchingListener
// calls; it hands back the insets it was given.
package com.unity3d.ads.adplayer

import android.view.View
import android.view.WindowInsets

class AndroidWebViewContainer {
    companion object { fun b(container: AndroidWebViewContainer, view: View, insets: WindowInsets) = insets }
}
