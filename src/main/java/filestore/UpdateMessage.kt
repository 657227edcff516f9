/*
 * Pairs a queued update with the CompletableDeferred its caller awaits, so a failure can be passed
 * back to that caller.
 */
package filestore

import kotlinx.coroutines.CompletableDeferred

/**
 * An update queued for a file store; its [ack] answers the caller waiting for the update.
 */
class UpdateMessage(@JvmField val ack: Ack) {

    class Ack(@JvmField val waiter: CompletableDeferred<Any?>) {

        /** Completes the waiter exceptionally with [cause]. */
        fun fail(cause: Throwable) {
            // The Boolean returned, which is false when the waiter was already complete, is
            // discarded.
            waiter.completeExceptionally(cause)
        }
    }
}
