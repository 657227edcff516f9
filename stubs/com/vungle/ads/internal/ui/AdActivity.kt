// Stand-in for the Vungle SDK's ad activity, which no registry serves: only the insets member DispatchingListener
// calls; it hands back the insets it was given.
package com.vungle.ads.internal.ui

import android.view.View
import android.view.WindowInsets

class AdActivity { companion object { fun a(activity: AdActivity, view: View, insets: WindowInsets) = insets } }
