/*
 * Runs DispatchTask as a Firebase app initializer and as an analytics call, checking how each one
 * completes its TaskCompletionSource.
 */
package app.tasks

import analytics.AnalyticsHolder
import appcore.AppOptions
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.analytics.FirebaseAnalytics
import firebasecore.CoreInitializer
import firebasecore.InitRequest
import firebasecore.InitResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DispatchTaskFirebaseTest {
    /**
     * Runs an init task for the given app name on its own thread and joins it, so the returned
     * task is complete; the auth domain is "d." followed by the name.
     */
    private fun init(name: String, apiKey: String?) = TaskCompletionSource<InitResult>().also {
        val request = InitRequest(apiKey, "app", null, null, null, null, "p", "d.$name")
        val run = DispatchTask(CoreInitializer(RuntimeEnvironment.getApplication()), request, name, it, 5)
        Thread(run).run { start(); join() }
    }.task

    @Test
    fun initializesNamedAppOnce() {
        // The first init of "one" gives the name and options built from the request and records
        // the auth domain under that name.
        assertEquals(InitResult("one", AppOptions("app", "k", null, null, null, null, "p")), init("one", "k").result)
        assertEquals("d.one", CoreInitializer.authDomains["one"])
        // A second init with the same name fails instead of replacing the app.
        assertEquals("An app named one already exists.", init("one", "k").exception?.message)
        // An empty api key fails.
        assertEquals("ApiKey must be set.", init("two", "").exception?.message)
    }

    @Test
    fun analyticsCallCompletesOrFailsTask() {
        var seen = ""
        val ok = TaskCompletionSource<Any?>()
        // The task passes screen name and class to the client and completes with null.
        DispatchTask(AnalyticsHolder(FirebaseAnalytics { _, s, c, _ -> seen = "$s/$c" }), "s", "c", ok).run()
        assertEquals("s/c", seen)
        assertEquals(true, ok.task.isSuccessful && ok.task.result == null)
        val failed = TaskCompletionSource<Any?>()
        // An exception from the client becomes the task's exception instead of escaping run.
        DispatchTask(AnalyticsHolder(FirebaseAnalytics { _, _, _, _ -> error("x") }), "s", "c", failed).run()
        assertEquals("x", failed.task.exception?.message)
    }
}
