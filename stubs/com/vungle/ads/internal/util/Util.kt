// Stand-in for the Vungle SDK's R8-renamed screenshot helper, which no registry serves: only the members
// DeferredTask and PixelCopyCallback call.
package com.vungle.ads.internal.util

import android.graphics.Bitmap

class b_2 {
    companion object e {
        fun a(target: b_2, bitmap: Bitmap, result: Int) {}
        fun a(callback: Function1<Any?, Any?>, bitmap: Bitmap, result: Int) {}
    }
}
