// Stand-in for the Unity Ads app set id source, which no registry serves: only the member DispatchingListener calls.
package com.unity3d.ads.core.data.datasource

class AndroidAppSetIdDataSource { companion object { fun a(callback: Function1<*, *>, result: Any?) {} } }
