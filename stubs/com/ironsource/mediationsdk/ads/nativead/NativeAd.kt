// Stand-in for the IronSource LevelPlay native ad types, which no registry serves: only the member DispatchTask calls.
package com.ironsource.mediationsdk.ads.nativead

import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo

class AdapterNativeAdData
class LevelPlayNativeAd {
    companion object {
        fun b(target: LevelPlayNativeAd?, data: AdapterNativeAdData?, binder: AdapterNativeAdViewBinder?, info: AdInfo?) {}
    }
}
