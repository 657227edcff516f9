/*
 * Checks consent ArgumentFunction1 kinds: two act as Json builder blocks, one logs a consent
 * operation's outcome, and one form-encodes a pair.
 */
package app.callbacks

import cm.sdk.internal.CMPConsentModelSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ArgumentFunction1ConsentTest {
    @Suppress("UNCHECKED_CAST")
    private fun json(kind: Int) = Json(builderAction = ArgumentFunction1(kind) as JsonBuilder.() -> Unit)

    @Test
    fun consentKinds() {
        // Both configurations read the unquoted input along with its extra key x.
        for (kind in listOf(20, 23)) {
            assertEquals("c", json(kind).decodeFromString(CMPConsentModelSerializer, "{x:1,cmpString:c}").cmpString)
        }
        ArgumentFunction1(21)(true)
        assertEquals("Consent operation finished: true", ShadowLog.getLogsForTag("CMPManager").last().msg)
        // The space becomes + and the ampersand is escaped, then key and value are joined by =.
        assertEquals("a+b=c%26d", ArgumentFunction1(22)("a b" to "c&d"))
    }
}
