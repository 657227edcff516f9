// Stand-in for the Sentry Android SDK under the R8-renamed member the app calls (sentry-android-core is served, but
// under its own names, and it needs the core jar that cannot stand beside the io.sentry stand-ins): only the members
// DispatchTask calls.
package io.sentry.android.core

import io.sentry.IScopes
import io.sentry.SentryOptions

class BuildInfoProvider
class EnvelopeFileObserverIntegration {
    companion object {
        fun a(target: EnvelopeFileObserverIntegration?, scopes: IScopes?, options: SentryOptions?, path: String?) {}
    }
}
