/*
 * Checks StringValue as a MetadataValue: its text is kept, intValue is parsed only from integer
 * text, and equality goes by content.
 */
package net.norrorel.cm_sdk_android_v3

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class StringValueMetadataTest {
    @Test
    fun readsTextAndIntegerAndEqualsByValue() {
        val v: MetadataValue = StringValue("42")
        assertEquals("42", v.stringValue)
        assertEquals(42, v.intValue)
        assertNull(StringValue("4.2").intValue)
        assertEquals(StringValue("42"), v)
    }
}
