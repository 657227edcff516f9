/*
 * Per-listener record of mutable delivery state; ListenerEvent names a callback that takes one
 * untyped value.
 */
package listeners

/**
 * A registered [listener] with its delivery state: the event [flags] recorded for it, whether an
 * event is [pending], and whether it has been [released].
 */
class ListenerEntry(@JvmField val listener: Any?) {
    @JvmField var released = false
    @JvmField var pending = false
    /**
     * A set, so recording the same flag twice keeps one copy.
     */
    @JvmField val flags = HashSet<Int>()
}

typealias ListenerEvent = (Any?) -> Unit
