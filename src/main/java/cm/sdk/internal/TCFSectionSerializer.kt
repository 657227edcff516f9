/*
 * Converts TCFSection to and from kotlinx.serialization formats using 18 optional elements. Their
 * names start with a capital letter, so input keys must match that exact case. Unlike the consent
 * model, most elements are non-nullable primitives read with decodeIntElement, decodeStringElement
 * or decodeBooleanElement. The five list elements reuse the section's own serializers at indices
 * 4, 7, 9, 15 and 16. Decoding records each element it sees in a bitmask and passes it to the
 * constructor; encoding delegates to the section's writeSelf.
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
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.UnknownFieldException
import net.norrorel.cm_sdk_android_v3.TCFSection

/**
 * A stateless singleton. The element count of 18 passed to the descriptor must match the 18
 * addElement calls and the 18 branches in deserialize.
 */
object TCFSectionSerializer : GeneratedSerializer<TCFSection> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.norrorel.cm_sdk_android_v3.TCFSection", this, 18).also {
            it.addElement("Version", isOptional = true)
            it.addElement("ConsentLanguage", isOptional = true)
            it.addElement("PublisherCC", isOptional = true)
            it.addElement("IsServiceSpecific", isOptional = true)
            it.addElement("VendorConsent", isOptional = true)
            it.addElement("TcfPolicyVersion", isOptional = true)
            it.addElement("CmpVersion", isOptional = true)
            it.addElement("VendorLegitimateInterest", isOptional = true)
            it.addElement("CmpId", isOptional = true)
            it.addElement("SpecialFeatureOptIns", isOptional = true)
            it.addElement("LastUpdated", isOptional = true)
            it.addElement("Created", isOptional = true)
            it.addElement("VendorListVersion", isOptional = true)
            it.addElement("PurposeOneTreatment", isOptional = true)
            it.addElement("ConsentScreen", isOptional = true)
            it.addElement("PurposesLITransparency", isOptional = true)
            it.addElement("PurposeConsent", isOptional = true)
            it.addElement("UseNonStandardStacks", isOptional = true)
        }

    /**
     * The section has no type parameters, so there is nothing to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

    /**
     * No entry is wrapped in .nullable, so the descriptor reports every element as non-nullable.
     * The order must match the descriptor exactly.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // Only indices 4, 7, 9, 15 and 16 are taken from the section's own list; every other
        // position is a primitive serializer.
        val vc = TCFSection.childSerializers()
        return arrayOf(
            IntSerializer,
            StringSerializer,
            StringSerializer,
            BooleanSerializer,
            vc[4],
            IntSerializer,
            IntSerializer,
            vc[7],
            IntSerializer,
            vc[9],
            StringSerializer,
            StringSerializer,
            IntSerializer,
            BooleanSerializer,
            IntSerializer,
            vc[15],
            vc[16],
            BooleanSerializer,
        )
    }

    /**
     * The casts are unchecked because vc holds untyped serializers, so each list result is cast
     * back to List<Int>?.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): TCFSection {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        val vc = TCFSection.childSerializers()

        // For example, input with only Version (0) and CmpId (8) gives 1 + 256 = 257, and input
        // with all 18 elements gives 2^18 - 1 = 262143.
        var seen = 0
        // The zeros, falses and nulls here are placeholders. They stand only for elements whose
        // bit stays clear in seen.
        var version = 0
        var consentLanguage: String? = null
        var publisherCC: String? = null
        var isServiceSpecific = false
        var vendorConsent: List<Int>? = null
        var tcfPolicyVersion = 0
        var cmpVersion = 0
        var vendorLegitimateInterest: List<Int>? = null
        var cmpId = 0
        var specialFeatureOptIns: List<Int>? = null
        var lastUpdated: String? = null
        var created: String? = null
        var vendorListVersion = 0
        var purposeOneTreatment = false
        var consentScreen = 0
        var purposesLITransparency: List<Int>? = null
        var purposeConsent: List<Int>? = null
        var useNonStandardStacks = false

        // Runs until DECODE_DONE. Elements may arrive in any order, and a repeated key overwrites
        // the earlier value.
        while (true) {
            val idx = composite.decodeElementIndex(descriptor)
            if (idx == CompositeDecoder.DECODE_DONE) break
            when (idx) {
                // Primitive elements are read directly, so a present value must already have the
                // element's type.
                0 -> version = composite.decodeIntElement(descriptor, 0)
                1 -> consentLanguage = composite.decodeStringElement(descriptor, 1)
                2 -> publisherCC = composite.decodeStringElement(descriptor, 2)
                3 -> isServiceSpecific = composite.decodeBooleanElement(descriptor, 3)
                // List elements use the non-nullable decodeSerializableElement and pass the value
                // decoded so far as previousValue.
                4 -> vendorConsent = composite.decodeSerializableElement(descriptor, 4, vc[4], vendorConsent) as List<Int>?
                5 -> tcfPolicyVersion = composite.decodeIntElement(descriptor, 5)
                6 -> cmpVersion = composite.decodeIntElement(descriptor, 6)
                7 -> vendorLegitimateInterest = composite.decodeSerializableElement(descriptor, 7, vc[7], vendorLegitimateInterest) as List<Int>?
                8 -> cmpId = composite.decodeIntElement(descriptor, 8)
                9 -> specialFeatureOptIns = composite.decodeSerializableElement(descriptor, 9, vc[9], specialFeatureOptIns) as List<Int>?
                10 -> lastUpdated = composite.decodeStringElement(descriptor, 10)
                11 -> created = composite.decodeStringElement(descriptor, 11)
                12 -> vendorListVersion = composite.decodeIntElement(descriptor, 12)
                13 -> purposeOneTreatment = composite.decodeBooleanElement(descriptor, 13)
                14 -> consentScreen = composite.decodeIntElement(descriptor, 14)
                15 -> purposesLITransparency = composite.decodeSerializableElement(descriptor, 15, vc[15], purposesLITransparency) as List<Int>?
                16 -> purposeConsent = composite.decodeSerializableElement(descriptor, 16, vc[16], purposeConsent) as List<Int>?
                17 -> useNonStandardStacks = composite.decodeBooleanElement(descriptor, 17)
                else -> throw UnknownFieldException(idx)
            }
            // One bit per decoded element; the constructor applies defaults for the others
            seen = seen or (1 shl idx)
        }
        // Closes the object before the section is constructed.
        composite.endStructure(descriptor)
        // Arguments follow descriptor order after seen. The trailing null fills the constructor's
        // last parameter, which is not one of the 18 elements.
        return TCFSection(
            seen,
            version,
            consentLanguage,
            publisherCC,
            isServiceSpecific,
            vendorConsent,
            tcfPolicyVersion,
            cmpVersion,
            vendorLegitimateInterest,
            cmpId,
            specialFeatureOptIns,
            lastUpdated,
            created,
            vendorListVersion,
            purposeOneTreatment,
            consentScreen,
            purposesLITransparency,
            purposeConsent,
            useNonStandardStacks,
            null,
        )
    }

    /**
     * Writing is handed to the section's writeSelf, using this same descriptor and bracketed by
     * beginStructure and endStructure.
     */
    override fun serialize(encoder: Encoder, value: TCFSection) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        TCFSection.writeSelf(value, composite, descriptor)
        composite.endStructure(descriptor)
    }
}
