// Stand-in for Firebase Messaging's internals under the R8 names the app calls (firebase-messaging is served, but has
// no G_2 or I_2): the members the completion listener calls.
package com.google.firebase.messaging

import android.content.Intent
import com.google.android.gms.tasks.TaskCompletionSource

object G_2 {
    @JvmStatic fun a(intent: Intent) = intent.action
}

class I_2 {
    @JvmField val b = TaskCompletionSource<Any?>()
}
