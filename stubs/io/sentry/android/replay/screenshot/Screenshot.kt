// Stand-in for Sentry session replay's screenshot strategy under the R8-renamed member the app calls
// (sentry-android-replay is served, but under its own names): only the member PixelCopyCallback calls.
package io.sentry.android.replay.screenshot

import android.view.View

class PixelCopyStrategy { companion object { fun b(strategy: PixelCopyStrategy, view: View, result: Int) {} } }
