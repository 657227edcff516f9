@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package errors

object FailureFactory {
    /** The stdlib's Result failure for [t], which no success value is. */
    @JvmStatic
    fun fromThrowable(t: Throwable): Any = createFailure(t)
}
