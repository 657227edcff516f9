/*
 * Routes two arguments to one of 15 fixed operations chosen by the kind given at construction,
 * returning the branch's result. Several branches have the shape of CoroutineContext.fold
 * operations, with the accumulator first and the context element second. They build a context's
 * string form, merge contexts, count elements and locate thread context elements. Other branches
 * look up parametrized serializers from a class and its type arguments, fail a pending update
 * message, or hand both arguments to imported helpers. Any kind not in 0 to 13 returns the first
 * argument unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import android.os.Bundle

import com.inmobi.media.ci
import com.inmobi.media.zc
import com.inmobi.unification.sdk.model.initialization.TimeoutConfigurations

import contextstate.ContextState
import filestore.UpdateMessage
import serializers.TypeArgumentSupplier

import java.util.concurrent.CancellationException

import kotlin.Unit
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KType

import kotlinx.coroutines.ThreadContextElement
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.parametrizedSerializerOrNull
import kotlinx.serialization.serializersForParameters

import org.json.JSONObject

/**
 * Function2 that dispatches on a kind to one of several fixed two-argument operations.
 */
class ArgumentFunction2 : Function2<Any?, Any?, Any?> {

    /**
     * Fixed at construction; picks the branch in invoke.
     */
    @JvmField val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                return ci.a(p1 as String, p2 as Map<String, Any?>)
            }
            1 -> {
                val environment = p1 as Bundle
                return zc.a(environment, p2 as String)
            }
            2 -> {
                val kClass = p1 as KClass<Any>
                @Suppress("UNCHECKED_CAST")
                val typeArguments = p2 as List<KType>
                // The !! turns a null result from serializersForParameters into a NullPointerException.
                val serializers = EmptySerializersModule().serializersForParameters(typeArguments, true)!!
                // The serializers for the type arguments are built first, in list order, and
                // passed along with the supplier; the lookup returns null when no serializer is
                // found for the class.
                return kClass.parametrizedSerializerOrNull(serializers, TypeArgumentSupplier(typeArguments, 0))
            }
            3 -> {
                val kClass = p1 as KClass<Any>
                @Suppress("UNCHECKED_CAST")
                val typeArguments = p2 as List<KType>
                val serializers = EmptySerializersModule().serializersForParameters(typeArguments, true)!!
                val serializer = kClass.parametrizedSerializerOrNull(serializers, TypeArgumentSupplier(typeArguments, 1))
                // Same lookup as kind 2 with a different supplier argument, and a found serializer
                // is wrapped with nullable so it also accepts null.
                return if (serializer != null) serializer.nullable else null
            }
            4 -> {
                val environment = p1 as JSONObject
                return TimeoutConfigurations.a(environment, p2 as Int)
            }
            5 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // Joins element strings with a comma and a space; folding elements A then B from
                // an empty string gives "A" and then "A, B".
                return if (acc.isEmpty()) {
                    element.toString()
                } else {
                    "$acc, $element"
                }
            }
            6 -> {
                // Folds an element into the accumulated context, keeping the interceptor last.
                val left = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                var result: CoroutineContext = element
                // Removing the element's key first lets the new element replace any existing one
                // with the same key. Example: left holds a Job and a dispatcher, and the element
                // is a name; the dispatcher is the interceptor and rest is the Job, so the result
                // is CombinedContext(CombinedContext(Job, name), dispatcher).
                val remaining = left.minusKey(element.key)
                val empty = kotlin.coroutines.EmptyCoroutineContext
                // When nothing else remains, the element alone is the result.
                if (remaining !== empty) {
                    val interceptorKey = kotlin.coroutines.ContinuationInterceptor.Key
                    val interceptor = remaining.get(interceptorKey)
                    if (interceptor == null) {
                        result = kotlin.coroutines.CombinedContext(remaining, element)
                    } else {
                        val rest = remaining.minusKey(interceptorKey)
                        result = if (rest === empty) {
                            kotlin.coroutines.CombinedContext(result, interceptor)
                        } else {
                            kotlin.coroutines.CombinedContext(kotlin.coroutines.CombinedContext(rest, element), interceptor)
                        }
                    }
                }
                return result
            }
            7 -> {
                val message = p1 as UpdateMessage
                val cause = p2 as Throwable?
                message.ack.fail(cause ?: CancellationException("DataStore scope was cancelled before updateData could complete"))
                return Unit
            }
            8 -> {
                val acc = p1 as Boolean
                val el = p2 as CoroutineContext.Element
                return acc
            }
            // Kinds 9 and 10 both return the context plus the element, which follows the same
            // replace-and-keep-interceptor-last rule as kind 6.
            9 -> return (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            10 -> return (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            11 -> {
                val count = p1 as Int
                val element = p2 as CoroutineContext.Element
                // Each call adds one regardless of the element, so folding three elements from 0
                // gives 3.
                return count + 1
            }
            12 -> {
                val element = p2 as CoroutineContext.Element
                var result = p1
                // Only ThreadContextElement entries change the accumulator. When it is 0, the
                // first such element itself becomes the result. A later one finds a non-Int
                // accumulator, treats it as 1 and returns 2. The result is therefore the lone
                // element when there is one, and a count when there are more.
                if (element is ThreadContextElement<*>) {
                    val count = (p1 as? Int) ?: 1
                    result = if (count == 0) element else count + 1
                }
                return result
            }
            13 -> {
                val found = p1 as ThreadContextElement<*>?
                val element = p2 as CoroutineContext.Element
                // The first ThreadContextElement found is kept, so later ones are ignored.
                return found ?: (element as? ThreadContextElement<*>)
            }
            else -> {
                val state = p1 as ContextState?
                val element = p2 as CoroutineContext.Element
                // Returns the accumulated state as is; the element does not affect it.
                return state
            }
        }
    }
}
