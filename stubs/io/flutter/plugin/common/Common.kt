// Stand-in for the Flutter engine's plugin channels (the engine ships with Flutter, no registry serves it): a method
// channel over the project's messenger, and a loopback messenger that hands a message to the handler set on its
// channel in this process, where the engine would hand it to Dart.
package io.flutter.plugin.common

import messaging.Messenger
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap

class LoopbackMessenger : Messenger {
    private val handlers = ConcurrentHashMap<String, (ByteBuffer?, (ByteBuffer?) -> Unit) -> Unit>()

    override fun send(channel: String, message: ByteBuffer?, reply: ((ByteBuffer?) -> Unit)?) {
        val handler = handlers[channel]
        if (handler == null) reply?.invoke(null) else handler(message) { reply?.invoke(it) }
    }

    override fun setMessageHandler(channel: String, handler: ((ByteBuffer?, (ByteBuffer?) -> Unit) -> Unit)?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler
    }
}

class MethodCall(@JvmField val method: String, @JvmField val arguments: Any?)

/** Calls and answers go by Java serialization; an answer is `[value]`, `[code, message, details]` or none. */
class MethodChannel(private val messenger: Messenger, private val name: String) {
    interface Result {
        fun success(result: Any?)
        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
        fun notImplemented()
    }

    fun interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    /**
     * Arguments and results must be Serializable here, where Flutter's channel encodes with
     * StandardMethodCodec and takes only its own types, such as lists, maps, strings and numbers.
     */
    fun invokeMethod(method: String, arguments: Any?, callback: Result?) {
        messenger.send(name, pack(listOf(method, arguments))) {
            val answer = unpack(it) as List<*>?
            when {
                callback == null -> {}
                answer == null -> callback.notImplemented()
                answer.size == 1 -> callback.success(answer[0])
                else -> callback.error(answer[0] as String, answer[1] as String?, answer[2])
            }
        }
    }

    fun setMethodCallHandler(handler: MethodCallHandler?) {
        messenger.setMessageHandler(name, handler?.let { h -> { message, reply ->
            val call = unpack(message) as List<*>
            // Flutter's channel catches a RuntimeException thrown by the handler and replies with
            // an error; this stub lets it propagate to the sender instead.
            h.onMethodCall(MethodCall(call[0] as String, call[1]), object : Result {
                override fun success(result: Any?) = reply(pack(listOf(result)))
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
                    reply(pack(listOf(errorCode, errorMessage, errorDetails)))
                override fun notImplemented() = reply(null)
            })
        } })
    }

    private fun pack(value: Any?): ByteBuffer =
        ByteArrayOutputStream().also { out -> ObjectOutputStream(out).use { it.writeObject(value) } }.toByteArray().let(ByteBuffer::wrap)

    private fun unpack(bytes: ByteBuffer?): Any? = bytes?.let { ObjectInputStream(ByteArrayInputStream(it.array())).use { s -> s.readObject() } }
}
