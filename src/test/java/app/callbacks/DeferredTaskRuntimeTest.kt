/*
 * Checks DeferredTask kinds that notify listeners, hand events to a relay and route results
 * through a registry; got records each delivered value in order.
 */
package app.callbacks

import android.content.Intent
import android.content.IntentSender.SendIntentException
import events.EventRelay
import hosts.HostResultRegistry
import listeners.ListenerEntry
import listeners.ListenerEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import results.CallbackEntry
import values.ResultValue
import java.util.concurrent.CopyOnWriteArraySet

@RunWith(RobolectricTestRunner::class)
class DeferredTaskRuntimeTest {
    private val got = mutableListOf<Any?>()

    @Test fun listenersNotifiedExceptReleased() {
        val live = ListenerEntry("a")
        val gone = ListenerEntry("b").apply { released = true }
        val event: ListenerEvent = { got += it }
        val set = CopyOnWriteArraySet(listOf(live, gone))
        // Kind 2 notifies each unreleased listener, marks it pending and records a non-negative
        // flag, so -1 adds none.
        DeferredTask(set, 3, event, 2).run()
        // Clearing pending shows that the second run sets it again.
        live.pending = false
        DeferredTask(set, -1, event, 2).run()
        assertEquals(listOf("a", "a"), got)
        assertEquals(setOf(3), live.flags)
        assertTrue(live.pending)
        assertFalse(gone.pending)
        assertTrue(gone.flags.isEmpty())
    }

    @Test fun eventReachesRelayTarget() {
        // Kind 3 hands the int and the argument to the relay's target.
        DeferredTask(EventRelay { i, p -> got += i to p }, 4, "x", 3).run()
        assertEquals(listOf(4 to "x"), got)
    }

    @Test fun resultsReachLaunchedCallbackOnceOrWait() {
        val registry = HostResultRegistry()
        registry.requestCodeToKey[7] = "k"
        registry.requestCodeToKey[9] = "p"
        registry.keyToCallback["k"] = CallbackEntry({ got += it }) { code, intent -> code to intent }
        registry.launchedKeys.add("k")
        registry.pendingResults["p"] = 1 to null
        // Kind 5 delivers parsed values: request 7 reaches k's callback once, the repeat and
        // unknown code 8 deliver nothing, and code 9 replaces p's raw result with the parsed w.
        DeferredTask(registry, 7, ResultValue("v"), 5).run()
        DeferredTask(registry, 7, ResultValue("v"), 5).run()
        DeferredTask(registry, 8, ResultValue("w"), 5).run()
        DeferredTask(registry, 9, ResultValue("w"), 5).run()
        assertEquals(listOf("v"), got)
        assertEquals(mapOf("p" to "w"), registry.parsedPendingResults)
        assertTrue(registry.pendingResults.isEmpty())

        val error = SendIntentException("boom")
        // Relaunching k lets the error below reach its callback.
        registry.launchedKeys.add("k")
        // Kind 6 turns a send failure into result code 0 with the exception as an intent extra,
        // which k's parser pairs.
        DeferredTask(registry, 7, error, 6).run()
        val (code, intent) = got.last() as Pair<*, *>
        assertEquals(0, code)
        assertSame(error, (intent as Intent).getSerializableExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", SendIntentException::class.java))
    }
}
