/*
 * Holds a static fallback completion whose only output is a debug-level Logcat line tagged
 * CMPManager.
 */
package net.norrorel.cm_sdk_android_v3

import android.util.Log

class CMPManager {
    companion object {
        /** The completion used when a caller gives none: it only logs the outcome. */
        fun defaultCompletion(result: Boolean) {
            Log.d("CMPManager", "Consent operation finished: $result")
        }
    }
}
