/*
 * Keeps result routing state in public maps that callers fill: request code to key, key to
 * callback entry, and launchedKeys for keys awaiting a result; dispatchResult reads them to
 * deliver or park each result.
 */
package results

import android.content.Intent

/**
 * Routes activity results by request code to the callbacks registered under keys.
 */
abstract class ResultRegistry {
    @JvmField val requestCodeToKey = HashMap<Int, String>()
    @JvmField val keyToCallback = HashMap<String, CallbackEntry>()
    @JvmField val launchedKeys = ArrayList<String>()
    /** Raw results (result code, intent) waiting for their key's callback. */
    @JvmField val pendingResults = HashMap<String, Pair<Int, Intent?>>()
    @JvmField val parsedPendingResults = HashMap<String, Any?>()

    /**
     * A result for a launched key with a callback reaches it, parsed, once; any other result for a
     * known request code waits in [pendingResults]. Returns false for an unknown request code.
     */
    fun dispatchResult(requestCode: Int, resultCode: Int, intent: Intent?): Boolean {
        val key = requestCodeToKey[requestCode] ?: return false
        val entry = keyToCallback[key]
        val callback = entry?.callback
        // remove both tests and consumes the launch, so a second result for the same key is parked
        // rather than delivered twice.
        if (callback != null && launchedKeys.remove(key)) {
            callback.onActivityResult(entry.parser(resultCode, intent))
        } else {
            parsedPendingResults.remove(key)
            pendingResults[key] = resultCode to intent
        }
        return true
    }
}
