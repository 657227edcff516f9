/*
 * Supplies serializer pieces: a first type argument's class, and a Unit object serializer whose
 * descriptor carries given annotations; the suppression grants access to the library's internal
 * object serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package serializers

import app.callbacks.LazyFunction0
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlin.reflect.KClassifier
import kotlin.reflect.KType

/**
 * Gives the classifier of the first of [typeArguments]: the element class an array serializer needs.
 * Both kinds do the same.
 */
class TypeArgumentSupplier(@JvmField val typeArguments: List<*>, kind: Int) : () -> KClassifier? {
    /**
     * An empty list or a first item that is not a KType makes this throw.
     */
    override fun invoke(): KClassifier? = (typeArguments[0] as KType).classifier
}

/** The `kotlin.Unit` object's serializer (kotlinx's object serializer) whose descriptor carries [annotations]. */
class ObjectInstanceSerializer(@JvmField val annotations: List<Annotation> = emptyList()) :
    KSerializer<Unit> by ObjectSerializer("kotlin.Unit", Unit) {
    /**
     * Built on first read; concurrent first readers may each build one, but all get the first one
     * stored.
     */
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) { LazyFunction0(this, 18)() as SerialDescriptor }
}
