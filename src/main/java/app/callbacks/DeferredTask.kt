/*
 * Packs a deferred call into a Runnable. The constructor records a kind, two objects and an
 * integer index, and run later casts the objects to the types that kind expects and performs the
 * call. Besides delegating to imported helpers, it notifies a set of listeners, posts an event
 * through a relay, delivers or parks an activity result in a result registry, and reports an
 * intent-sender failure as a cancelled result. Any kind outside 0 to 6 takes the scroll-percentage
 * branch.
 */
package app.callbacks

import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.os.Bundle

import com.inmobi.media.Q2_2
import com.inmobi.media.a2
import com.inmobi.media.ci
import com.inmobi.media.ja
import com.vungle.ads.internal.util.b_2

import events.EventRelay
import hosts.HostResultRegistry
import listeners.ListenerEntry
import listeners.ListenerEvent
import results.ResultRegistry
import values.ResultValue

import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Runnable that dispatches on a kind to one of several deferred calls.
 */
class DeferredTask : Runnable {

    @JvmField val kind: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val index: Int

    /**
     * Always produces kind 1.
     */
    constructor(first: ci, second: ja, index: Int) {
        kind = 1
        this.first = first
        this.second = second
        this.index = index
    }

    /**
     * The two general constructors differ only in parameter order, and both take the kind
     * explicitly.
     */
    constructor(second: Any?, index: Int, first: Any?, kind: Int) {
        this.kind = kind
        this.second = second
        this.index = index
        this.first = first
    }

    constructor(second: Any?, first: Any?, index: Int, kind: Int) {
        this.kind = kind
        this.second = second
        this.first = first
        this.index = index
    }

    override fun run() {
        when (kind) {
            0 -> a2.a(second as a2, first as ci, index)
            1 -> ja.a(first as ci, second as ja, index)
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val listeners = second as CopyOnWriteArraySet<ListenerEntry>
                // CopyOnWriteArraySet iterates over a snapshot, so listeners added or removed
                // while events are delivered do not disturb this loop. Released listeners are
                // skipped, and an index of -1 means no flag is recorded before the event runs.
                for (listener in listeners) {
                    if (listener.released) continue
                    if (index != -1) listener.flags.add(index)
                    listener.pending = true
                    (first as ListenerEvent)(listener.listener)
                }
            }
            3 -> {
                val relay = second as EventRelay
                relay.target.post(index, first as Serializable)
            }
            4 -> b_2.e.a(second as b_2, first as Bitmap, index)
            5 -> {
                // Delivers the parsed result to its callback, or keeps it pending when none is registered.
                val result = (first as ResultValue).value
                val registry: ResultRegistry = second as HostResultRegistry
                val key = registry.requestCodeToKey.get(index)
                if (key != null) {
                    val holder = registry.keyToCallback.get(key)
                    val callback = holder?.callback
                    if (callback != null) {
                        // remove returns true only for a key still marked as launched, so the
                        // callback runs at most once per launch.
                        if (registry.launchedKeys.remove(key)) {
                            callback.onActivityResult(result)
                        }
                    } else {
                        // With no callback, the raw pending entry is dropped and the parsed value
                        // is kept under the same key; an unknown request code does nothing.
                        registry.pendingResults.remove(key)
                        registry.parsedPendingResults.put(key, result)
                    }
                }
            }
            6 -> {
                // Reports a SendIntentException back through the registry as a cancelled result.
                val sendException = first as IntentSender.SendIntentException
                val registry = second as HostResultRegistry
                val dispatch = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra(
                        "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                        sendException
                    )
                // The request code held in index identifies which launch receives the
                // cancellation.
                registry.dispatchResult(index, RESULT_CANCELED, dispatch)
            }
            else -> {
                (second as Q2_2).onGreatestScrollPercentageIncreased(index, first as Bundle)
            }
        }
    }

    companion object {
        /**
         * Equals the platform's Activity.RESULT_CANCELED value.
         */
        private const val RESULT_CANCELED = 0
    }
}
