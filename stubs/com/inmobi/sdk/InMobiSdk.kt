// Stand-in for the InMobi SDK's entry point, which no registry serves: only the R8-renamed init member DispatchTask calls.
package com.inmobi.sdk

import android.content.Context
import org.json.JSONObject

interface SdkInitializationListener

object InMobiSdk { fun a(context: Context?, listener: SdkInitializationListener?, accountId: String?, config: JSONObject?) {} }
