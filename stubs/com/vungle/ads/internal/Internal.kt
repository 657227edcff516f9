// Stand-in for the Vungle SDK's R8-renamed internals (com.vungle.ads.internal), which no registry serves: only the
// member DispatchTask calls.
package com.vungle.ads.internal

import android.content.Context
import loading.LoadCallback

class o_2 { companion object { fun a(target: o_2?, context: Context?, placementId: String?, callback: LoadCallback?) {} } }
