// Stand-in for the sentry_flutter plugin under the R8-renamed members the app calls (names of the app's build, which
// no registry serves): only the members ArgumentFunction1 and LazyFunction0 call; each returns its own name with its
// argument, so a caller sees the call arrive.
package io.sentry.flutter

import io.sentry.Integration

class SafeReplayRecorderCallbacks
class SentryFlutterPlugin {
    companion object {
        fun a(integration: Integration) = listOf("SentryFlutterPlugin.a", integration)
        fun b(callbacks: SafeReplayRecorderCallbacks) = listOf("SentryFlutterPlugin.b", callbacks)
    }
}
