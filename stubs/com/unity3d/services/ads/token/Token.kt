// Stand-in for a Unity Ads R8-renamed class (an AAR no registry serves) that R8 made a channel reply like PigeonHandler:
// only the constructor DispatchTask calls and the reply it implements.
package com.unity3d.services.ads.token

class a_2(callback: Any?, kind: Int) : G6.c_2 {
    override fun c(response: Any?) {}
}
