// Stand-in for Sentry session replay's capture strategy under the R8-renamed member the app calls
// (sentry-android-replay is served, but under its own names): only the member PigeonHandler calls.
package io.sentry.android.replay.capture

import io.sentry.IScope

class SessionCaptureStrategy { companion object { fun c(scope: IScope) {} } }
