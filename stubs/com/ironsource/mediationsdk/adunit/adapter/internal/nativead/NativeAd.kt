// Stand-in for the IronSource native ad view binder type, which no registry serves: a type DispatchTask forwards.
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead

class AdapterNativeAdViewBinder
