/*
 * Holds the context used to set up apps, a map of auth domains shared by app name, and the request
 * and result shapes of initialization.
 */
package firebasecore

import android.content.Context
import appcore.AppOptions

/** Initializes named apps for [context]; [authDomains] keeps each app name's auth domain. */
class CoreInitializer(@JvmField val context: Context) {
    companion object {
        /**
         * Shared by every instance; a null app name is a valid key, and a later put for the same
         * name replaces the earlier domain.
         */
        @JvmField val authDomains = HashMap<String?, String>()
    }
}

class InitRequest(
    val apiKey: String?,
    val applicationId: String?,
    val databaseUrl: String?,
    val trackingId: String?,
    val messagingSenderId: String?,
    val storageBucket: String?,
    val projectId: String?,
    val authDomain: String?
)

data class InitResult(val name: String?, val options: AppOptions)
