/*
 * Lets objects cross a byte channel: values are written with Java serialization, objects that
 * cannot be serialized are swapped for identifiers the manager assigns, and reading swaps them
 * back; both ends must share one manager, whose methods are synchronized.
 */
package webview

import channels.MessageCodec
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.nio.ByteBuffer
import java.util.IdentityHashMap

/** Gives each host instance one identifier, by which it crosses the channel and is found again. */
class InstanceManager {
    /**
     * Identity keys give equal but distinct objects separate identifiers.
     */
    private val identifiers = IdentityHashMap<Any, Long>()
    private val instances = HashMap<Long, Any>()

    @Synchronized
    fun containsInstance(instance: Any?) = identifiers.containsKey(instance)

    @Synchronized
    fun addHostCreatedInstance(instance: Any): Long =
        identifiers.getOrPut(instance) { identifiers.size.toLong().also { instances[it] = instance } }

    @Synchronized
    fun getInstance(identifier: Long): Any? = instances[identifier]
}

/** Values go by Java serialization; an instance that cannot be serialized goes by its identifier in [manager]. */
class InstanceCodec(private val manager: InstanceManager) : MessageCodec {
    private class Identifier(val value: Long) : Serializable

    override fun encode(message: Any?): ByteBuffer {
        val bytes = ByteArrayOutputStream()
        object : ObjectOutputStream(bytes) {
            init { enableReplaceObject(true) }

            override fun replaceObject(obj: Any) = obj as? Serializable ?: Identifier(manager.addHostCreatedInstance(obj))
        }.use { it.writeObject(message) }
        // use above closed the stream, flushing it, so the array is complete.
        return ByteBuffer.wrap(bytes.toByteArray())
    }

    override fun decode(message: ByteBuffer?): Any? = message?.let {
        // Needs an array-backed buffer; an identifier with no stored object resolves to null.
        object : ObjectInputStream(ByteArrayInputStream(it.array(), it.position(), it.remaining())) {
            init { enableResolveObject(true) }

            override fun resolveObject(obj: Any) = if (obj is Identifier) manager.getInstance(obj.value) else obj
        }.use { stream -> stream.readObject() }
    }
}
