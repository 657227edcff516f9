// Stand-in for Play's in-app update library (an AAR no Maven registry serves): the one call the callbacks make.
package com.google.android.play.core.appupdate

import com.google.android.gms.tasks.Task

fun interface AppUpdateManager {
    fun completeUpdate(): Task<Void?>
}
