// Stand-in for the Vungle SDK's R8-renamed platform class, which no registry serves: only the member
// DispatchingListener calls with the app-set id.
package com.vungle.ads.internal.platform

import com.google.android.gms.appset.AppSetIdInfo

class b_2 { companion object { fun b(target: b_2, info: AppSetIdInfo?) {} } }
