package lambdas

import outcome.Outcome

/** The result callback of a call nobody waits on (kind 26): the outcome is dropped. */
class ReplyCallback(kind: Int) : (Outcome) -> Unit {
    override fun invoke(outcome: Outcome) {}
}
