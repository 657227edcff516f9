// Stand-in for the AppsFlyer SDK's R8-renamed internals, which no registry serves: only the member DispatchTask calls.
package com.appsflyer.internal

import android.content.Context

class AFd1zSDK
class AFj1sSDK { companion object { fun b(target: AFj1sSDK?, context: Context?, task: Runnable?, event: AFd1zSDK?) {} } }
