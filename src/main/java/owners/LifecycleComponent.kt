/*
 * Each component owns one lifecycle and always returns that same instance; a() appends observers
 * in call order, keeping duplicates, and each observer holds its component.
 */
package owners

/** A component with a lifecycle that observers can be added to. */
open class LifecycleComponent {
    private val lifecycle = ComponentLifecycle()

    fun getLifecycle(): ComponentLifecycle = lifecycle
}

class ComponentLifecycle {
    @JvmField val observers = ArrayList<ComponentObserver>()

    /** Adds [observer]. */
    fun a(observer: ComponentObserver) {
        observers.add(observer)
    }
}

/** Observes the lifecycle of [component]. */
class ComponentObserver(@JvmField val component: LifecycleComponent)
