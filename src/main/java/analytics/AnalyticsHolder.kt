/*
 * Keeps one FirebaseAnalytics instance as a field that Java code can read directly.
 */
package analytics

import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsHolder(@JvmField val analytics: FirebaseAnalytics)
