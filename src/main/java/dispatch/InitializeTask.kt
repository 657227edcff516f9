/*
 * A Runnable that completes a TaskCompletionSource with the app's name and options, on whatever
 * executor runs it.
 */
package dispatch

import appcore.AppInstance
import com.google.android.gms.tasks.TaskCompletionSource
import firebasecore.CoreInitializer
import firebasecore.InitResult

/** Completes [task] with [app]'s name and options; [kind] 13 is the only kind used. */
class InitializeTask(
    initializer: CoreInitializer,
    @JvmField val app: AppInstance,
    @JvmField val task: TaskCompletionSource<InitResult>,
    kind: Int
) : Runnable {
    /**
     * setResult throws if the task already has a result, so run must happen only once.
     */
    override fun run() = task.setResult(InitResult(app.name, app.options))
}
