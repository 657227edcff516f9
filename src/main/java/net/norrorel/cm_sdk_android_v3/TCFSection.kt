/*
 * The TCF section data class, with the companion helpers its serializer calls: per-index child
 * serializers and a writeSelf that writes each field in element order. Unlike CMPConsentModel,
 * many fields have non-null defaults such as 0 and false. writeSelf compares each field against a
 * default instance, so those values are left out as well. Parameter order, elements() and children
 * must follow the descriptor's element indices.
 */
package net.norrorel.cm_sdk_android_v3

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/** The TCF section of the consent's GPP data; an absent element keeps its default. */
data class TCFSection(
    val version: Int = 0,
    val consentLanguage: String? = null,
    val publisherCC: String? = null,
    val isServiceSpecific: Boolean = false,
    val vendorConsent: List<Int>? = null,
    val tcfPolicyVersion: Int = 0,
    val cmpVersion: Int = 0,
    val vendorLegitimateInterest: List<Int>? = null,
    val cmpId: Int = 0,
    val specialFeatureOptIns: List<Int>? = null,
    val lastUpdated: String? = null,
    val created: String? = null,
    val vendorListVersion: Int = 0,
    val purposeOneTreatment: Boolean = false,
    val consentScreen: Int = 0,
    val purposesLITransparency: List<Int>? = null,
    val purposeConsent: List<Int>? = null,
    val useNonStandardStacks: Boolean = false,
) {
    /**
     * The deserializer's constructor: its placeholders for absent elements are the defaults, so
     * [seen] changes nothing.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        seen: Int, version: Int, consentLanguage: String?, publisherCC: String?, isServiceSpecific: Boolean,
        vendorConsent: List<Int>?, tcfPolicyVersion: Int, cmpVersion: Int, vendorLegitimateInterest: List<Int>?,
        cmpId: Int, specialFeatureOptIns: List<Int>?, lastUpdated: String?, created: String?, vendorListVersion: Int,
        purposeOneTreatment: Boolean, consentScreen: Int, purposesLITransparency: List<Int>?,
        purposeConsent: List<Int>?, useNonStandardStacks: Boolean, marker: Any?,
    ) : this(
        version, consentLanguage, publisherCC, isServiceSpecific, vendorConsent, tcfPolicyVersion, cmpVersion,
        vendorLegitimateInterest, cmpId, specialFeatureOptIns, lastUpdated, created, vendorListVersion,
        purposeOneTreatment, consentScreen, purposesLITransparency, purposeConsent, useNonStandardStacks,
    )

    /**
     * The 18 fields in element-index order; item i is written with children[i] and compared with
     * defaults[i].
     */
    private fun elements(): List<Any?> = listOf(
        version, consentLanguage, publisherCC, isServiceSpecific, vendorConsent, tcfPolicyVersion, cmpVersion,
        vendorLegitimateInterest, cmpId, specialFeatureOptIns, lastUpdated, created, vendorListVersion,
        purposeOneTreatment, consentScreen, purposesLITransparency, purposeConsent, useNonStandardStacks,
    )

    companion object {
        /** Each element's serializer by element index, as TCFSectionSerializer's descriptor orders them. */
        private val children: Array<KSerializer<*>> = run {
            val s = String.serializer()
            val b = Boolean.serializer()
            val i = Int.serializer()
            val ints = ListSerializer(i)
            // Index 0 (version) is Int; 1 and 2 are consentLanguage and publisherCC; 4, 7, 9, 15
            // and 16 are the Int lists; 10 and 11 are lastUpdated and created.
            arrayOf(i, s, s, b, ints, i, i, ints, i, ints, s, s, i, b, i, ints, ints, b)
        }
        // Computed once from a default-constructed instance, so changing a constructor default
        // changes what writeSelf leaves out. For example, cmpId = 0 is skipped and cmpId = 7 is
        // written.
        private val defaults = TCFSection().elements()

        // Returns the shared array, so callers must not modify it.
        fun childSerializers(): Array<KSerializer<*>> = children

        // A section with only version = 2 set writes a single element, because every other field
        // equals its default.
        fun writeSelf(self: TCFSection, output: CompositeEncoder, descriptor: SerialDescriptor) =
            output.writeElements(descriptor, children, self.elements(), defaults)
    }
}
