// Stand-in for the Sentry Android SDK (an AAR this build cannot have): only the members DispatchTask calls.
package io.sentry.android.core

import io.sentry.IScopes
import io.sentry.SentryOptions

class BuildInfoProvider
class EnvelopeFileObserverIntegration {
    companion object {
        fun a(target: EnvelopeFileObserverIntegration?, scopes: IScopes?, options: SentryOptions?, path: String?) {}
    }
}
