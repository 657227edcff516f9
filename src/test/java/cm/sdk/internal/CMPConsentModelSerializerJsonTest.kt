/*
 * Tests the consent serializers: a full consent JSON decodes and encodes back to the same text, an
 * element index with no field behind it is refused, and a vendor that lacks required fields fails
 * and names them.
 */
package cm.sdk.internal

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.lang.reflect.Proxy

class CMPConsentModelSerializerJsonTest {
    /**
     * The encoded text must equal this string exactly, so its keys follow the serializer's field
     * order and it holds no spaces.
     */
    private val text = """{"cmpString":"c","gdprApplies":true,"googleVendorConsents":{"1":1},"gppversions":["1"],""" +
        """"vendorsList":[{"iabid":5,"id":"s1","name":"V","purposes":["1"],"systemid":"x"}],"metadata":[{"k":2}],""" +
        """"consentmode":{"ad_storage":"granted"},"gppdata":{"gppString":"g","parsedSections":{"tcfeuv2":""" +
        """{"Version":2,"VendorConsent":[7],"CmpId":9,"UseNonStandardStacks":true}}}}"""

    @Test
    fun decodesAndEncodesBack() {
        val model = Json.decodeFromString(CMPConsentModelSerializer, text)
        assertEquals(text, Json.encodeToString(CMPConsentModelSerializer, model))
    }

    @Test
    fun unknownIndexThrows() {
        val types = arrayOf(CompositeDecoder::class.java, Decoder::class.java)
        // The proxy serves as both Decoder and CompositeDecoder: beginStructure returns the proxy
        // itself, and any other call answers 29, which the serializer gets as an element index it
        // has no field for.
        val decoder = Proxy.newProxyInstance(javaClass.classLoader, types) { p, m, _ ->
            if (m.name == "beginStructure") p else 29
        } as Decoder
        assertThrows(SerializationException::class.java) { CMPConsentModelSerializer.deserialize(decoder) }
    }

    @Test
    fun vendorWithoutRequiredFieldFails() {
        val e = assertThrows(MissingFieldException::class.java) {
            Json.decodeFromString(VendorSerializer, """{"id":7,"name":"V"}""")
        }
        // id and name are present, so the exception names just the two absent fields.
        assertEquals(listOf("purposes", "systemid"), e.missingFields)
    }
}
