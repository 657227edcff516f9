// Stand-in for Sentry session replay's screenshot strategy (an AAR this build cannot have): only the member
// PixelCopyCallback calls.
package io.sentry.android.replay.screenshot

import android.view.View

class PixelCopyStrategy { companion object { fun b(strategy: PixelCopyStrategy, view: View, result: Int) {} } }
