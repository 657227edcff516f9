/*
 * One-method interface through which a handler sends back its answer.
 */
package channel

interface MessageReply {
    fun reply(o: Any?)
}
