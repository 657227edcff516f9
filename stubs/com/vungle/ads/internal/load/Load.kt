// Stand-in for the Vungle SDK's R8-renamed asset loader, which no registry serves: only the members DispatchTask calls.
package com.vungle.ads.internal.load

import com.vungle.ads.internal.downloader.a_2
import com.vungle.ads.internal.downloader.j
import java.io.File

class c_2 {
    class b {
        companion object {
            fun a(file: File?, target: b?, request: j?, loader: c_2?) {}
            fun c(request: j?, loader: c_2?, target: b?, error: a_2?) {}
        }
    }
}
