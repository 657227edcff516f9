@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package platform

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.cachedSerialNames
import kotlinx.serialization.internal.isInterface
import kotlin.reflect.KClass

object PlatformSupport {
    /** Whether [kClass] may fall back to a polymorphic serializer: interfaces may. */
    fun isPolymorphicCandidate(kClass: KClass<Any>): Boolean = kClass.isInterface()

    /** The names of the descriptor's elements (kotlinx's cached names; [elementDescriptors] are not needed). */
    fun cachedSerialNames(descriptor: SerialDescriptor, elementDescriptors: Array<SerialDescriptor>): Set<String> =
        descriptor.cachedSerialNames()
}
