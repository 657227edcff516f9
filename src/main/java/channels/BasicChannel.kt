/*
 * Pairs a message codec with a named messenger channel, so callers send and receive objects rather
 * than raw ByteBuffers.
 */
package channels

import messaging.Messenger
import java.nio.ByteBuffer

interface MessageCodec {
    fun encode(message: Any?): ByteBuffer?

    fun decode(message: ByteBuffer?): Any?
}

/** A channel of [codec]-encoded messages over the engine's [messenger]; the engine's [taskQueue] is not used here. */
class BasicChannel(private val messenger: Messenger, private val name: String, private val codec: MessageCodec, taskQueue: Any?) {
    fun send(message: Any?, reply: G6.c_2?) {
        // Without a reply the messenger is given null; otherwise the raw answer is decoded before
        // it is passed to the reply's c.
        messenger.send(name, codec.encode(message), reply?.let { { answer -> it.c(codec.decode(answer)) } })
    }
}
