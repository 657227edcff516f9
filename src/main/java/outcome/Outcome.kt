@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package outcome

/** A call's outcome, held as the stdlib's [Result]: a success value, or a failure from FailureFactory.fromThrowable. */
class Outcome(value: Any?) {
    val result = Result<Any?>(value)

    companion object {
        /** The companion itself, under the name the callers use. */
        val shared get() = this
    }
}
