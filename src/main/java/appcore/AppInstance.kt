/*
 * Keeps a process-wide registry of named app instances, each holding a context and its options.
 * The private constructor forces every creation through initialize, which registers the new
 * instance under its name.
 */
package appcore

import android.content.Context

data class AppOptions(
    val applicationId: String,
    val apiKey: String,
    val databaseUrl: String?,
    val trackingId: String?,
    val messagingSenderId: String?,
    val storageBucket: String?,
    val projectId: String?
)

class AppInstance private constructor(@JvmField val context: Context, @JvmField val name: String?, @JvmField val options: AppOptions) {
    companion object {
        /**
         * Keyed by name, and null is a valid key, so at most one unnamed app can exist. Guarded by
         * synchronizing on the map itself.
         */
        private val apps = HashMap<String?, AppInstance>()

        /** Creates the app called [name]; a name already taken is refused with IllegalStateException. */
        @JvmStatic fun initialize(context: Context, name: String?, options: AppOptions): AppInstance = synchronized(apps) {
            check(name !in apps) { "An app named $name already exists." }
            AppInstance(context, name, options).also { apps[name] = it }
        }
    }
}
