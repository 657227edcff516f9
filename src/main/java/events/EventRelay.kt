/*
 * Holds one Target that receives an index and a Serializable payload.
 */
package events

import java.io.Serializable

/** Relays events to its [target]. */
class EventRelay(@JvmField val target: Target) {

    fun interface Target {
        fun post(index: Int, payload: Serializable)
    }
}
