/*
 * A SerialDescriptor that builds the real descriptor only when one of its members is first read,
 * then forwards every call to it. This lets a descriptor be handed out before it can be built.
 */
@file:OptIn(SealedSerializationApi::class)

package json

import kotlinx.serialization.SealedSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

/** The descriptor [factory] gives, taken on first use. */
class DeferredDescriptor(factory: () -> SerialDescriptor) : SerialDescriptor {
    /**
     * lazy defaults to synchronized mode, so the factory runs at most once even across threads; if
     * it throws, the next access tries again.
     */
    private val original by lazy(factory)
    override val serialName get() = original.serialName
    override val kind get() = original.kind
    override val elementsCount get() = original.elementsCount
    override fun getElementName(index: Int) = original.getElementName(index)
    override fun getElementIndex(name: String) = original.getElementIndex(name)
    override fun getElementAnnotations(index: Int) = original.getElementAnnotations(index)
    override fun getElementDescriptor(index: Int) = original.getElementDescriptor(index)
    override fun isElementOptional(index: Int) = original.isElementOptional(index)
}
