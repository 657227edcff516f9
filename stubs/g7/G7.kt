// Stand-in for an R8-renamed view predicate interface (in an AAR no registry serves): only the member PigeonHandler implements.
package g7

import android.view.View

interface c_2 {
    fun a(view: View): Boolean
}
