/*
 * Subclasses supply both views; stringValue is never null, while intValue may be.
 */
package net.norrorel.cm_sdk_android_v3

/** A consent metadata value, read as text or, when the text is an integer, as a number. */
abstract class MetadataValue {
    abstract val stringValue: String
    abstract val intValue: Int?
}
