/*
 * Keeps a plugin's context and, once attached, its activity; both may be null.
 */
package sharing

import android.app.Activity
import android.content.Context

/** The context a plugin was attached with, and the activity it is attached to, if any. */
class PluginContextHolder(@JvmField var context: Context?) {
    @JvmField var activity: Activity? = null
}
