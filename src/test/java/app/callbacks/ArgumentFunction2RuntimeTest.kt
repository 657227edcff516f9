/*
 * Checks ArgumentFunction2 kinds that act as coroutine context fold steps, and one that fails an
 * update's waiter; elements flattens a context in fold order.
 */
package app.callbacks

import contextstate.ContextState
import filestore.UpdateMessage
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.asContextElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

@OptIn(ExperimentalCoroutinesApi::class)
class ArgumentFunction2RuntimeTest {
    private fun f(kind: Int, a: Any?, b: Any?) = ArgumentFunction2(kind)(a, b)
    private fun elements(c: Any?) = (c as CoroutineContext).fold(listOf<Any>()) { l, e -> l + e }

    private val name = CoroutineName("A")
    private val local = ThreadLocal<String>().asContextElement("x")

    @Test fun textFold() {
        // Kind 5 joins with a comma and space, with no separator after an empty start.
        assertEquals("$name, ${Dispatchers.Unconfined}", f(5, f(5, "", name), Dispatchers.Unconfined))
    }

    @Test fun plusFoldKeepsInterceptorLastAndReplacesSameKey() {
        val job = Job()
        val context = name + Dispatchers.Unconfined
        // Kind 6 adds like context plus: the dispatcher, an interceptor, stays last, giving name,
        // job, dispatcher.
        assertEquals(listOf(name, job, Dispatchers.Unconfined), elements(f(6, context, job)))
        val b = CoroutineName("B")
        // A same-key element replaces the old one, so name B displaces name A.
        assertEquals(listOf(b, Dispatchers.Unconfined), elements(f(6, context, b)))
        assertSame(b, f(6, name, b))
        // Kinds 9 and 10 match plain plus.
        for (kind in 9..10) assertEquals(context + b, f(kind, context, b))
    }

    @Test fun countAndFindThreadContextElements() {
        assertEquals(3, f(11, 2, name))
        assertEquals(true, f(8, true, name))
        // Kind 12 counts thread-context elements: from zero the first one is returned itself,
        // later ones add one, and others change nothing.
        assertSame(local, f(12, 0, local))
        assertEquals(3, f(12, 2, local))
        assertEquals(0, f(12, 0, name))
        // Kind 13 keeps the first thread-context element it meets and ignores other elements.
        assertNull(f(13, null, name))
        assertSame(local, f(13, null, local))
        assertSame(local, f(13, local, ThreadLocal<Int>().asContextElement(1)))
        val state = ContextState(name)
        assertSame(state, f(14, state, local))
    }

    @Test fun updateFailsItsWaiter() {
        val cause = IOException()
        val waiter = CompletableDeferred<Any?>()
        // Kind 7 fails the waiter with the cause, or with a CancellationException when the cause
        // is null.
        f(7, UpdateMessage(UpdateMessage.Ack(waiter)), cause)
        assertSame(cause, waiter.getCompletionExceptionOrNull())
        val cancelled = CompletableDeferred<Any?>()
        f(7, UpdateMessage(UpdateMessage.Ack(cancelled)), null)
        assertTrue(cancelled.getCompletionExceptionOrNull() is CancellationException)
    }
}
