/*
 * Reads and writes the consent string and the raw consent JSON as two string keys in one private
 * preferences file. The getters read the file afresh on each call and return null until a save has
 * happened.
 */
package net.norrorel.cm_sdk_android_v3

import android.content.Context

/** Keeps the last consent in the app's SharedPreferences file [PREFERENCES]. */
class CMPUserPreferencesService(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    val consentString: String? get() = preferences.getString(KEY_CONSENT, null)
    val rawJson: String? get() = preferences.getString(KEY_RAW_JSON, null)

    fun saveConsentData(rawJson: String, consentString: String) {
        // apply writes to disk asynchronously, but the in-memory values update at once, so the
        // getters see the new values immediately.
        preferences.edit().putString(KEY_RAW_JSON, rawJson).putString(KEY_CONSENT, consentString).apply()
    }

    companion object {
        const val PREFERENCES = "CMPUserPreferences"
        const val KEY_CONSENT = "CMP_ConsentString"
        const val KEY_RAW_JSON = "CMP_ConsentData"
    }
}
