/*
 * Lets a thread block on a CountDownLatch until Dart answers over a MethodChannel, then read the
 * answer from a shared ObjectRef.
 */
package callbacks

import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref.ObjectRef

/** Dart's answer to a link click: a success value is kept in [ref]; every answer counts [latch] down. */
class LinkClickCallback(ref: ObjectRef<*>?, private val latch: CountDownLatch?) : MethodChannel.Result {
    /**
     * The cast only widens the element type so that success can store a value of any type.
     */
    @Suppress("UNCHECKED_CAST")
    private val ref = ref as ObjectRef<Any?>?

    override fun success(result: Any?) {
        ref?.element = result
        latch?.countDown()
    }

    /**
     * An error or notImplemented answer leaves ref untouched, so the waiter sees whatever it held
     * before.
     */
    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        latch?.countDown()
    }

    override fun notImplemented() {
        latch?.countDown()
    }
}
