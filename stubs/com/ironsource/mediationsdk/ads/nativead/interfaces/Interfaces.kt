// Stand-in for the IronSource native ad listener type, which no registry serves: a type DispatchTask forwards.
package com.ironsource.mediationsdk.ads.nativead.interfaces

interface NativeAdSmashListener
