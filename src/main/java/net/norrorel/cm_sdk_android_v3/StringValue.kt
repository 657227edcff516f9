/*
 * Wraps a string as a serializable metadata value; equality and hash depend only on the wrapped
 * string.
 */
package net.norrorel.cm_sdk_android_v3

import kotlinx.serialization.Serializable

@Serializable
class StringValue(val value: String) : MetadataValue() {
    override val stringValue: String = value
    /**
     * Text like "42" gives 42, while "abc" or digits beyond the Int range give null.
     */
    override val intValue: Int? = value.toIntOrNull()
    override fun toString() = "StringValue(value=$value)"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringValue) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
