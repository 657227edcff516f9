// Stand-in for Play services' app set ID (an AAR no Maven registry serves): the value type the callbacks pass on.
package com.google.android.gms.appset

class AppSetIdInfo(val id: String, val scope: Int)
