// Stand-in for Sentry session replay's capture strategy (an AAR this build cannot have): only the member
// PigeonHandler calls.
package io.sentry.android.replay.capture

import io.sentry.IScope

class SessionCaptureStrategy { companion object { fun c(scope: IScope) {} } }
