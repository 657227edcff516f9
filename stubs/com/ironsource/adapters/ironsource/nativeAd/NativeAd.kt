// Stand-in for the IronSource native ad adapter, which no registry serves: only the member DispatchTask calls.
package com.ironsource.adapters.ironsource.nativeAd

import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import org.json.JSONObject

class IronSourceNativeAdAdapter {
    companion object {
        fun a(target: IronSourceNativeAdAdapter?, config: JSONObject?, listener: NativeAdSmashListener?, adUnit: String?) {}
    }
}
