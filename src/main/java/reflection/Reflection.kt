package reflection

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType

typealias TypeClass = KClass<Any>

/** A reference to [type]; [resolve] gives its classifier. */
class TypeReference(@JvmField val type: KType) {
    fun resolve(): KClassifier? = type.classifier
}
