// Stand-in for Firebase Messaging's R8-renamed internals (an AAR no Maven registry serves): the members the completion listener calls.
package com.google.firebase.messaging

import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource

object G_2 {
    @JvmStatic fun a(intent: Intent) = intent.action
}

class I_2 {
    @JvmField val b = TaskCompletionSource<Any?>()
}
