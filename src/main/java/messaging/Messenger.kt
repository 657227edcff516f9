/*
 * Declares the raw ByteBuffer transport that channels build on: one call to send a message and one
 * to register a handler.
 */
package messaging

import java.nio.ByteBuffer

/** The engine's binary messenger: a message sent on a channel reaches the handler set there, and its answer (null when none is set) comes back to the reply. */
interface Messenger {
    fun send(channel: String, message: ByteBuffer?, reply: ((ByteBuffer?) -> Unit)?)

    fun setMessageHandler(channel: String, handler: ((message: ByteBuffer?, reply: (ByteBuffer?) -> Unit) -> Unit)?)
}
