// Stand-in for an R8-renamed view predicate interface: the name exists only in the app's R8 build, which no registry
// serves. Only the member PigeonHandler implements.
package g7

import android.view.View

interface c_2 {
    fun a(view: View): Boolean
}
