/*
 * Defines the consent model decoded from the page's JSON, with every field nullable and null by
 * default. Its companion holds the helpers CMPConsentModelSerializer calls: the per-index child
 * serializers, a writeSelf that encodes the fields in order, and the Json settings used for
 * reading. The shared writeElements extension skips a value equal to its default unless the format
 * forces defaults; TCFSection and Vendor use it too. Constructor parameter order, elements() and
 * children must all follow the descriptor's element indices.
 */
@file:OptIn(ExperimentalSerializationApi::class)

package net.norrorel.cm_sdk_android_v3

import cm.sdk.internal.AnyValue
import cm.sdk.internal.AnyValueSerializer
import cm.sdk.internal.ConsentMode
import cm.sdk.internal.ConsentModeSerializer
import cm.sdk.internal.GPPDataSerializer
import cm.sdk.internal.Purpose
import cm.sdk.internal.PurposeSerializer
import cm.sdk.internal.VendorSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.json.JsonBuilder

/** The consent the page reports; every field is absent (null) unless the page sends it. */
data class CMPConsentModel(
    val cmpString: String? = null,
    val addtlConsent: String? = null,
    val consentstring: String? = null,
    val gdprApplies: Boolean? = null,
    val googleVendorConsents: Map<String, Int>? = null,
    val hasGlobalScope: Boolean? = null,
    val publisherCC: String? = null,
    val regulation: Int? = null,
    val regulationKey: String? = null,
    val tcfcompliant: Boolean? = null,
    val tcfversion: Int? = null,
    val lastButtonEvent: Int? = null,
    val tcfcaversion: Int? = null,
    val gppversions: List<String>? = null,
    val uspstring: String? = null,
    val vendorsList: List<Vendor>? = null,
    val purposesList: List<Purpose>? = null,
    val purposeLI: Map<String, Boolean>? = null,
    val vendorLI: Map<String, Boolean>? = null,
    val vendorConsents: Map<String, Boolean>? = null,
    val purposeConsents: Map<String, Boolean>? = null,
    val metadata: List<AnyValue>? = null,
    val userChoiceExists: Boolean? = null,
    val purModeActive: Boolean? = null,
    val purModeLoggedIn: Boolean? = null,
    val purModeLogic: Int? = null,
    val consentExists: Boolean? = null,
    val consentmode: ConsentMode? = null,
    val gppdata: GPPData? = null,
) {
    /** The deserializer's constructor: an absent element is null either way, so [seen] changes nothing. */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        seen: Int, cmpString: String?, addtlConsent: String?, consentstring: String?, gdprApplies: Boolean?,
        googleVendorConsents: Map<String, Int>?, hasGlobalScope: Boolean?, publisherCC: String?, regulation: Int?,
        regulationKey: String?, tcfcompliant: Boolean?, tcfversion: Int?, lastButtonEvent: Int?, tcfcaversion: Int?,
        gppversions: List<String>?, uspstring: String?, vendorsList: List<Vendor>?, purposesList: List<Purpose>?,
        purposeLI: Map<String, Boolean>?, vendorLI: Map<String, Boolean>?, vendorConsents: Map<String, Boolean>?,
        purposeConsents: Map<String, Boolean>?, metadata: List<AnyValue>?, userChoiceExists: Boolean?,
        purModeActive: Boolean?, purModeLoggedIn: Boolean?, purModeLogic: Int?, consentExists: Boolean?,
        consentmode: ConsentMode?, gppdata: GPPData?, marker: Any?,
    ) : this(
        cmpString, addtlConsent, consentstring, gdprApplies, googleVendorConsents, hasGlobalScope, publisherCC,
        regulation, regulationKey, tcfcompliant, tcfversion, lastButtonEvent, tcfcaversion, gppversions, uspstring,
        vendorsList, purposesList, purposeLI, vendorLI, vendorConsents, purposeConsents, metadata, userChoiceExists,
        purModeActive, purModeLoggedIn, purModeLogic, consentExists, consentmode, gppdata,
    )

    /**
     * Lists the 29 fields in element-index order. writeSelf pairs item i with children[i], so a
     * new field must go here and in children at the same position.
     */
    private fun elements(): List<Any?> = listOf(
        cmpString, addtlConsent, consentstring, gdprApplies, googleVendorConsents, hasGlobalScope, publisherCC,
        regulation, regulationKey, tcfcompliant, tcfversion, lastButtonEvent, tcfcaversion, gppversions, uspstring,
        vendorsList, purposesList, purposeLI, vendorLI, vendorConsents, purposeConsents, metadata, userChoiceExists,
        purModeActive, purModeLoggedIn, purModeLogic, consentExists, consentmode, gppdata,
    )

    companion object {
        /** Each element's serializer by element index, as CMPConsentModelSerializer's descriptor orders them. */
        private val children: Array<KSerializer<*>> = run {
            // s, b and i are shorthand that keep the array readable; flags is reused for the four
            // String-to-Boolean maps.
            val s = String.serializer()
            val b = Boolean.serializer()
            val i = Int.serializer()
            val flags = MapSerializer(s, b)
            // Index 4 is googleVendorConsents (String to Int), 15 is vendorsList, 16 is
            // purposesList, 17 to 20 are the four flag maps, 21 is metadata, 27 is consentmode and
            // 28 is gppdata.
            arrayOf(
                s, s, s, b, MapSerializer(s, i), b, s, i, s, b, i, i, i, ListSerializer(s), s,
                ListSerializer(VendorSerializer), ListSerializer(PurposeSerializer), flags, flags, flags, flags,
                ListSerializer(AnyValueSerializer), b, b, b, i, b, ConsentModeSerializer, GPPDataSerializer,
            )
        }

        // Returns the same array on every call, so callers must not modify it.
        fun childSerializers(): Array<KSerializer<*>> = children

        // Every default is null, so a field is written only when it is set. For example, a model
        // with only gdprApplies = true writes one element unless the format encodes defaults.
        fun writeSelf(self: CMPConsentModel, output: CompositeEncoder, descriptor: SerialDescriptor) =
            output.writeElements(descriptor, children, self.elements(), List(children.size) { null })

        /** The Json settings the model is read with: the page may send keys the model does not know. */
        fun configureJson(settings: JsonBuilder) {
            // Unknown keys are skipped instead of failing the whole decode.
            settings.ignoreUnknownKeys = true
            // A JSON null for a non-nullable property that has a default, or an unknown enum
            // value, takes the default instead of failing.
            settings.coerceInputValues = true
            // Accepts unquoted string values and quoted boolean literals.
            settings.isLenient = true
        }
    }
}

/**
 * Writes element i of [values] with [serializers][i], leaving out a value equal to its default
 * unless the format asks for defaults.
 */
@Suppress("UNCHECKED_CAST")
internal fun CompositeEncoder.writeElements(
    descriptor: SerialDescriptor,
    serializers: Array<KSerializer<*>>,
    values: List<Any?>,
    defaults: List<Any?>,
) = values.forEachIndexed { i, value ->
    if (value != defaults[i] || shouldEncodeElementDefault(descriptor, i)) {
        // The cast lets one call write elements of any type. When defaults are forced, null fields
        // are written as JSON null. For example, in TCFSection version = 0 equals its default and
        // is skipped, while version = 2 is written.
        encodeNullableSerializableElement(descriptor, i, serializers[i] as KSerializer<Any>, value)
    }
}
