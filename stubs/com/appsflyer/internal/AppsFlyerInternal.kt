// Plain stand-in for the AppsFlyer SDK's obfuscated internals, an attribution service not rebuilt here: the names
// change with each release, and the served af-android-sdk holds other classes under them. Only the member
// DispatchTask calls.
package com.appsflyer.internal

import android.content.Context

class AFd1zSDK
class AFj1sSDK { companion object { fun b(target: AFj1sSDK?, context: Context?, task: Runnable?, event: AFd1zSDK?) {} } }
