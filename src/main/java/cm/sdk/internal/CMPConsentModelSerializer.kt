/*
 * Converts CMPConsentModel to and from any kotlinx.serialization format through a
 * GeneratedSerializer with 29 elements, each optional and nullable. The descriptor fixes each
 * element's name and index. childSerializers and deserialize must list the same 29 elements in the
 * same order, because the index is the only link between a key in the input and the variable it
 * fills. Decoding collects elements in whatever order the decoder reports them, records in a
 * bitmask which ones arrived, and passes both to the model's constructor. Encoding hands the whole
 * write to the model's writeSelf between beginStructure and endStructure.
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
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.UnknownFieldException
import net.norrorel.cm_sdk_android_v3.CMPConsentModel
import net.norrorel.cm_sdk_android_v3.GPPData
import net.norrorel.cm_sdk_android_v3.Vendor

/**
 * A single stateless instance. The descriptor is built once when the object initializes, with this
 * object registered as its serializer.
 */
object CMPConsentModelSerializer : GeneratedSerializer<CMPConsentModel> {
    /**
     * Must equal the number of addElement calls below. It also keeps every index within 0 to 28,
     * so each fits as a bit in the Int mask used by deserialize.
     */
    private const val SIZE = 29

    /**
     * Every element is optional, so input may omit any of them. The order of the addElement calls
     * sets the index each name decodes to; for example, "regulation" is index 7 and "gppdata" is
     * index 28.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("net.norrorel.cm_sdk_android_v3.CMPConsentModel", this, SIZE).also {
            it.addElement("cmpString", isOptional = true)
            it.addElement("addtlConsent", isOptional = true)
            it.addElement("consentstring", isOptional = true)
            it.addElement("gdprApplies", isOptional = true)
            it.addElement("googleVendorConsents", isOptional = true)
            it.addElement("hasGlobalScope", isOptional = true)
            it.addElement("publisherCC", isOptional = true)
            it.addElement("regulation", isOptional = true)
            it.addElement("regulationKey", isOptional = true)
            it.addElement("tcfcompliant", isOptional = true)
            it.addElement("tcfversion", isOptional = true)
            it.addElement("lastButtonEvent", isOptional = true)
            it.addElement("tcfcaversion", isOptional = true)
            it.addElement("gppversions", isOptional = true)
            it.addElement("uspstring", isOptional = true)
            it.addElement("vendorsList", isOptional = true)
            it.addElement("purposesList", isOptional = true)
            it.addElement("purposeLI", isOptional = true)
            it.addElement("vendorLI", isOptional = true)
            it.addElement("vendorConsents", isOptional = true)
            it.addElement("purposeConsents", isOptional = true)
            it.addElement("metadata", isOptional = true)
            it.addElement("userChoiceExists", isOptional = true)
            it.addElement("purModeActive", isOptional = true)
            it.addElement("purModeLoggedIn", isOptional = true)
            it.addElement("purModeLogic", isOptional = true)
            it.addElement("consentExists", isOptional = true)
            it.addElement("consentmode", isOptional = true)
            // Index 28 is the highest bit deserialize can set in its seen mask.
            it.addElement("gppdata", isOptional = true)
        }

    /**
     * The model has no type parameters, so there is nothing to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()

    /**
     * The casts to KSerializer<Any> exist only so .nullable can be applied to the untyped entries
     * taken from the model; they do not change how those entries decode.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        // Collection-typed elements reuse the model's own serializers at the same indices (4, 13
        // and 15 to 21), so that list and this one must agree index by index.
        val vc = CMPConsentModel.childSerializers()
        // Every entry is wrapped in .nullable, so the descriptor reports every element as
        // nullable. Position n must describe descriptor element n, and the array must have exactly
        // 29 entries.
        return arrayOf(
            StringSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer.nullable,
            (vc[4] as KSerializer<Any>).nullable,
            BooleanSerializer.nullable,
            StringSerializer.nullable,
            IntSerializer.nullable,
            StringSerializer.nullable,
            BooleanSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            IntSerializer.nullable,
            (vc[13] as KSerializer<Any>).nullable,
            StringSerializer.nullable,
            (vc[15] as KSerializer<Any>).nullable,
            (vc[16] as KSerializer<Any>).nullable,
            (vc[17] as KSerializer<Any>).nullable,
            (vc[18] as KSerializer<Any>).nullable,
            (vc[19] as KSerializer<Any>).nullable,
            (vc[20] as KSerializer<Any>).nullable,
            (vc[21] as KSerializer<Any>).nullable,
            BooleanSerializer.nullable,
            BooleanSerializer.nullable,
            BooleanSerializer.nullable,
            IntSerializer.nullable,
            BooleanSerializer.nullable,
            ConsentModeSerializer.nullable,
            GPPDataSerializer.nullable,
        )
    }

    /**
     * The casts are unchecked because vc holds untyped serializers. Each decoded value is cast
     * back to the declared type of its variable.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): CMPConsentModel {
        val descriptor = descriptor
        // Opens the object. Every element read below goes through this composite decoder, which
        // must be closed by endStructure before the model is built.
        val composite = decoder.beginStructure(descriptor)
        // Fetched again on each call. Its indices must line up with the descriptor in the same way
        // as in childSerializers.
        val vc = CMPConsentModel.childSerializers()

        // Bit i is set once element i has been read. For example, input with only cmpString (0)
        // and regulation (7) yields 1 + 128 = 129.
        var seen = 0
        // These nulls are placeholders. For any element whose bit stays clear in seen, the model's
        // constructor does not rely on the placeholder.
        var cmpString: String? = null
        var addtlConsent: String? = null
        var consentstring: String? = null
        var gdprApplies: Boolean? = null
        var googleVendorConsents: Map<String, Int>? = null
        var hasGlobalScope: Boolean? = null
        var publisherCC: String? = null
        var regulation: Int? = null
        var regulationKey: String? = null
        var tcfcompliant: Boolean? = null
        var tcfversion: Int? = null
        var lastButtonEvent: Int? = null
        var tcfcaversion: Int? = null
        var gppversions: List<String>? = null
        var uspstring: String? = null
        var vendorsList: List<Vendor>? = null
        var purposesList: List<Purpose>? = null
        var purposeLI: Map<String, Boolean>? = null
        var vendorLI: Map<String, Boolean>? = null
        var vendorConsents: Map<String, Boolean>? = null
        var purposeConsents: Map<String, Boolean>? = null
        var metadata: List<AnyValue>? = null
        var userChoiceExists: Boolean? = null
        var purModeActive: Boolean? = null
        var purModeLoggedIn: Boolean? = null
        var purModeLogic: Int? = null
        var consentExists: Boolean? = null
        var consentmode: ConsentMode? = null
        var gppdata: GPPData? = null

        // Runs until the decoder reports DECODE_DONE. Indices may arrive in any order, and a key
        // that appears twice is decoded again into the same variable.
        while (true) {
            val idx = composite.decodeElementIndex(descriptor)
            if (idx == CompositeDecoder.DECODE_DONE) break
            when (idx) {
                // Passes the current value as previousValue, so the decoder can see what an
                // earlier occurrence of the same key produced.
                0 -> cmpString = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, cmpString)
                1 -> addtlConsent = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, addtlConsent)
                2 -> consentstring = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, consentstring)
                3 -> gdprApplies = composite.decodeNullableSerializableElement(descriptor, 3, BooleanSerializer, gdprApplies)
                // Collection elements decode through the model's serializer at the same index,
                // then are cast to the exact map or list type the constructor expects.
                4 -> googleVendorConsents = composite.decodeNullableSerializableElement(descriptor, 4, vc[4], googleVendorConsents) as Map<String, Int>?
                5 -> hasGlobalScope = composite.decodeNullableSerializableElement(descriptor, 5, BooleanSerializer, hasGlobalScope)
                6 -> publisherCC = composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer, publisherCC)
                7 -> regulation = composite.decodeNullableSerializableElement(descriptor, 7, IntSerializer, regulation)
                8 -> regulationKey = composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer, regulationKey)
                9 -> tcfcompliant = composite.decodeNullableSerializableElement(descriptor, 9, BooleanSerializer, tcfcompliant)
                10 -> tcfversion = composite.decodeNullableSerializableElement(descriptor, 10, IntSerializer, tcfversion)
                11 -> lastButtonEvent = composite.decodeNullableSerializableElement(descriptor, 11, IntSerializer, lastButtonEvent)
                12 -> tcfcaversion = composite.decodeNullableSerializableElement(descriptor, 12, IntSerializer, tcfcaversion)
                13 -> gppversions = composite.decodeNullableSerializableElement(descriptor, 13, vc[13], gppversions) as List<String>?
                14 -> uspstring = composite.decodeNullableSerializableElement(descriptor, 14, StringSerializer, uspstring)
                15 -> vendorsList = composite.decodeNullableSerializableElement(descriptor, 15, vc[15], vendorsList) as List<Vendor>?
                16 -> purposesList = composite.decodeNullableSerializableElement(descriptor, 16, vc[16], purposesList) as List<Purpose>?
                17 -> purposeLI = composite.decodeNullableSerializableElement(descriptor, 17, vc[17], purposeLI) as Map<String, Boolean>?
                18 -> vendorLI = composite.decodeNullableSerializableElement(descriptor, 18, vc[18], vendorLI) as Map<String, Boolean>?
                19 -> vendorConsents = composite.decodeNullableSerializableElement(descriptor, 19, vc[19], vendorConsents) as Map<String, Boolean>?
                20 -> purposeConsents = composite.decodeNullableSerializableElement(descriptor, 20, vc[20], purposeConsents) as Map<String, Boolean>?
                21 -> metadata = composite.decodeNullableSerializableElement(descriptor, 21, vc[21], metadata) as List<AnyValue>?
                22 -> userChoiceExists = composite.decodeNullableSerializableElement(descriptor, 22, BooleanSerializer, userChoiceExists)
                23 -> purModeActive = composite.decodeNullableSerializableElement(descriptor, 23, BooleanSerializer, purModeActive)
                24 -> purModeLoggedIn = composite.decodeNullableSerializableElement(descriptor, 24, BooleanSerializer, purModeLoggedIn)
                25 -> purModeLogic = composite.decodeNullableSerializableElement(descriptor, 25, IntSerializer, purModeLogic)
                26 -> consentExists = composite.decodeNullableSerializableElement(descriptor, 26, BooleanSerializer, consentExists)
                // consentmode and gppdata use this package's own serializers rather than entries
                // from vc.
                27 -> consentmode = composite.decodeNullableSerializableElement(descriptor, 27, ConsentModeSerializer, consentmode)
                28 -> gppdata = composite.decodeNullableSerializableElement(descriptor, 28, GPPDataSerializer, gppdata)
                else -> throw UnknownFieldException(idx)
            }
            // One bit per decoded element; the constructor applies defaults for the others
            seen = seen or (1 shl idx)
        }

        // Must follow the loop, so the decoder finishes reading this object before the model is
        // constructed.
        composite.endStructure(descriptor)
        // Arguments follow descriptor order after seen. The trailing null fills the constructor's
        // last parameter, which is not one of the 29 elements.
        return CMPConsentModel(
            seen,
            cmpString,
            addtlConsent,
            consentstring,
            gdprApplies,
            googleVendorConsents,
            hasGlobalScope,
            publisherCC,
            regulation,
            regulationKey,
            tcfcompliant,
            tcfversion,
            lastButtonEvent,
            tcfcaversion,
            gppversions,
            uspstring,
            vendorsList,
            purposesList,
            purposeLI,
            vendorLI,
            vendorConsents,
            purposeConsents,
            metadata,
            userChoiceExists,
            purModeActive,
            purModeLoggedIn,
            purModeLogic,
            consentExists,
            consentmode,
            gppdata,
            null,
        )
    }

    /**
     * Uses the same descriptor as decoding, so writeSelf writes by the same element indices that
     * deserialize reads.
     */
    override fun serialize(encoder: Encoder, value: CMPConsentModel) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // The composite encoder is only valid between beginStructure and endStructure, so the
        // writeSelf call must sit between them.
        CMPConsentModel.writeSelf(value, composite, descriptor)
        composite.endStructure(descriptor)
    }
}
