/*
 * One result registration; a null callback leaves results parked as pending by the registry
 * instead of delivered.
 */
package results

import android.content.Intent

/**
 * A registered result [callback] with the [parser] that turns a raw result code and intent into
 * the value the callback gets.
 */
class CallbackEntry(@JvmField val callback: Callback?, @JvmField val parser: (Int, Intent?) -> Any?) {

    fun interface Callback {
        fun onActivityResult(result: Any?)
    }
}
