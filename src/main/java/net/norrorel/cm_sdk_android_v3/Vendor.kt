/*
 * A vendor record in which id, name, purposes and systemId are required and the two numeric ids
 * default to 0. Its companion holds the helpers its serializer uses. The deserializing constructor
 * checks a bitmask of seen elements before unwrapping the nullable values, and writeSelf writes
 * through writeElements with the serializers VendorSerializer supplies.
 */
@file:OptIn(InternalSerializationApi::class)

package net.norrorel.cm_sdk_android_v3

import cm.sdk.internal.Purposes
import cm.sdk.internal.VendorId
import cm.sdk.internal.VendorSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException

/** A vendor of the consent's vendorsList. */
data class Vendor(
    val googleId: Int = 0,
    val iabId: Int = 0,
    val id: VendorId,
    val name: String,
    val purposes: Purposes,
    val systemId: String,
) {
    /**
     * The deserializer's constructor. The required elements are bits 2 to 5 of [seen]; when one
     * is clear it throws MissingFieldException naming the absent ones.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        seen: Int, googleId: Int, iabId: Int, id: VendorId?, name: String?, purposes: Purposes?, systemId: String?,
        marker: Any?,
    ) : this(googleId, iabId, required(seen, id), name!!, purposes!!, systemId!!)

    companion object {
        // 60 is binary 111100, covering bits 2 to 5: the elements id, name, purposes and systemId.
        private const val REQUIRED = 60

        // Called for id, the first required argument, so the bitmask check runs before the other
        // three !! unwraps. All missing fields are then reported at once instead of ending in a
        // NullPointerException.
        private fun <T> required(seen: Int, value: T?): T {
            // For example, seen = 31 (binary 011111) lacks systemId: 31 and 60 is 28, not 60, so
            // it throws naming the missing element.
            if (seen and REQUIRED != REQUIRED) throwMissingFieldException(seen, REQUIRED, VendorSerializer.descriptor)
            return value!!
        }

        // The 0 defaults let googleId and iabId be left out when they are 0. The null defaults
        // never equal the non-null required values, so those four fields are always written.
        fun writeSelf(self: Vendor, output: CompositeEncoder, descriptor: SerialDescriptor) = output.writeElements(
            descriptor,
            VendorSerializer.childSerializers(),
            listOf(self.googleId, self.iabId, self.id, self.name, self.purposes, self.systemId),
            listOf(0, 0, null, null, null, null),
        )
    }
}
