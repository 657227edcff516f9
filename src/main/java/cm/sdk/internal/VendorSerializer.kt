/*
 * Converts Vendor to and from kotlinx.serialization formats using six elements. Of these, googleid
 * and iabid are optional, while id, name, purposes and systemid are required. Decoding reads the
 * elements in any order, sets one bit per element found, and passes that mask with the values to
 * the Vendor constructor. Encoding hands the write to Vendor.writeSelf.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cm.sdk.internal

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.UnknownFieldException
import net.norrorel.cm_sdk_android_v3.Vendor

object VendorSerializer : GeneratedSerializer<Vendor> {
    /**
     * Setting isOptional to false on indices 2 to 5 marks them as required. Their bits together
     * form the mask 4 + 8 + 16 + 32 = 60.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.norrorel.cm_sdk_android_v3.Vendor", this, 6).also {
            it.addElement("googleid", isOptional = true)
            it.addElement("iabid", isOptional = true)
            it.addElement("id", isOptional = false)
            it.addElement("name", isOptional = false)
            it.addElement("purposes", isOptional = false)
            it.addElement("systemid", isOptional = false)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

    /**
     * Every entry is non-nullable and must stay in descriptor order; id and purposes use their own
     * serializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            IntSerializer,
            IntSerializer,
            VendorIdSerializer,
            StringSerializer,
            PurposesSerializer,
            StringSerializer,
        )

    override fun deserialize(decoder: Decoder): Vendor {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)

        // For example, a vendor with all six keys gives 63, while one missing only systemid gives
        // 31, leaving bit 5 clear.
        var seen = 0
        // googleId and iabId start at 0, and the four required values start at null until they are
        // decoded.
        var googleId = 0
        var iabId = 0
        var id: VendorId? = null
        var name: String? = null
        var purposes: Purposes? = null
        var systemId: String? = null

        while (true) {
            val idx = composite.decodeElementIndex(descriptor)
            if (idx == CompositeDecoder.DECODE_DONE) break
            when (idx) {
                0 -> googleId = composite.decodeIntElement(descriptor, 0)
                1 -> iabId = composite.decodeIntElement(descriptor, 1)
                // Passes the current id as previousValue, so the decoder can see what an earlier
                // occurrence of the same key produced.
                2 -> id = composite.decodeSerializableElement(descriptor, 2, VendorIdSerializer, id)
                3 -> name = composite.decodeStringElement(descriptor, 3)
                4 -> purposes = composite.decodeSerializableElement(descriptor, 4, PurposesSerializer, purposes)
                5 -> systemId = composite.decodeStringElement(descriptor, 5)
                else -> throw UnknownFieldException(idx)
            }
            // One bit per decoded element; the constructor checks required ones and applies defaults
            seen = seen or (1 shl idx)
        }
        // Closes the object before the Vendor is constructed.
        composite.endStructure(descriptor)
        // The trailing null fills the constructor's last parameter, which is not one of the six
        // elements.
        return Vendor(seen, googleId, iabId, id, name, purposes, systemId, null)
    }

    /**
     * Uses the same descriptor as decoding, so writeSelf writes by the indices that deserialize
     * reads.
     */
    override fun serialize(encoder: Encoder, value: Vendor) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        Vendor.writeSelf(value, composite, descriptor)
        composite.endStructure(descriptor)
    }
}
