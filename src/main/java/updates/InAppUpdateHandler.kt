/*
 * Keeps an optional update manager, null until a caller assigns it.
 */
package updates

import com.google.android.play.core.appupdate.AppUpdateManager

/** Handles in-app updates through [updateManager] once one is set. */
class InAppUpdateHandler {
    @JvmField var updateManager: AppUpdateManager? = null
}
