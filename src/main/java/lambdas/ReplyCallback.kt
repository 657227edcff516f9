/*
 * A result callback that does nothing with what it receives.
 */
package lambdas

/** The result callback of a call nobody waits on (kind 26): the result is dropped. */
class ReplyCallback(kind: Int) : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {}
}
