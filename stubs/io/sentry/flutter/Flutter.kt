// Stand-in for the sentry_flutter plugin (an AAR this build cannot have): only the members ArgumentFunction1 and
// LazyFunction0 call; each returns its own name with its argument, so a caller sees the call arrive.
package io.sentry.flutter

import io.sentry.Integration

class SafeReplayRecorderCallbacks
class SentryFlutterPlugin {
    companion object {
        fun a(integration: Integration) = listOf("SentryFlutterPlugin.a", integration)
        fun b(callbacks: SafeReplayRecorderCallbacks) = listOf("SentryFlutterPlugin.b", callbacks)
    }
}
