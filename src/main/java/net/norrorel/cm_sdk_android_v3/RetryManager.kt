/*
 * Retries a callback-style asynchronous action. attempts is shared state, so overlapping retry
 * calls count against one budget.
 */
package net.norrorel.cm_sdk_android_v3

/**
 * Runs [action] again after each failed attempt, at most [maxRetries] times in all, then calls
 * back with the outcome; either outcome starts the count anew for the next failure.
 */
class RetryManager(
    private val action: ((Boolean) -> Unit) -> Unit,
    private val maxRetries: Int = 3,
) {
    private var attempts = 0

    fun retry(completion: (Boolean) -> Unit) {
        // With maxRetries 3 and every attempt failing, action runs three times, then
        // completion(false) is called and attempts returns to 0. With maxRetries 0, action never
        // runs.
        if (attempts >= maxRetries) {
            reset()
            return completion(false)
        }
        attempts++
        action { success ->
            if (success) {
                reset()
                completion(true)
            } else {
                // Each synchronous failure adds a level of recursion, bounded by maxRetries.
                retry(completion)
            }
        }
    }

    fun reset() {
        attempts = 0
    }
}
