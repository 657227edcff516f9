// Stand-in for the Play services Tasks API, an AAR no Maven registry serves: a task completed once, and the listener types the dispatch classes implement.
package com.google.android.gms.tasks

import android.os.Looper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException

class Task<T> internal constructor() {
    private val done = CountDownLatch(1)
    private var value: T? = null
    @Volatile var exception: Exception? = null
        private set
    val isComplete get() = done.count == 0L
    val isSuccessful get() = isComplete && exception == null
    val result: T get() = getResult(Nothing::class.java)

    /** Rethrows a failure of [type] unchanged, any other failure wrapped; an unfinished task throws. */
    fun <X : Throwable> getResult(type: Class<X>): T {
        check(isComplete) { "Task is not yet complete" }
        exception?.let { throw if (type.isInstance(it)) it else RuntimeException(it) }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    internal fun complete(v: T?, e: Exception?): Boolean = synchronized(this) {
        if (isComplete) return false
        value = v
        exception = e
        done.countDown()
        true
    }

    internal fun await() = done.await()
}

class TaskCompletionSource<T> {
    val task = Task<T>()
    fun setResult(result: T) = check(task.complete(result, null)) { "Task is already complete" }
    fun setException(e: Exception) = check(task.complete(null, e)) { "Task is already complete" }
    fun trySetResult(result: T) = task.complete(result, null)
}

object Tasks {
    @JvmStatic fun <T> forResult(result: T) = TaskCompletionSource<T>().also { it.setResult(result) }.task

    /** Blocks until [task] completes; refused on the main thread, a failure is thrown as ExecutionException. */
    @JvmStatic fun <T> await(task: Task<T>): T {
        check(Looper.myLooper() != Looper.getMainLooper()) { "Must not be called on the main application thread" }
        task.await()
        task.exception?.let { throw ExecutionException(it) }
        return task.result
    }
}

fun interface OnCompleteListener<T> { fun onComplete(task: Task<T>) }
fun interface OnSuccessListener<T> { fun onSuccess(result: T) }
fun interface Continuation<T, R> { fun then(task: Task<T>): R }
fun interface SuccessContinuation<T, R> { fun then(result: T): Task<R> }
