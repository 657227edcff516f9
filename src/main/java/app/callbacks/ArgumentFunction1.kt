/*
 * Routes a single argument to one of 30 fixed operations chosen by the integer kind given at
 * construction, so one class can stand in for many one-argument lambdas. Each branch casts the
 * argument to the type that branch expects and returns that call's result, or returns Unit or null
 * where the branch produces nothing. Besides delegating to imported helpers, it looks up
 * serializers for a class, lists the elements of a JSON element descriptor, formats a map entry as
 * a JSON key-value fragment, and wraps a file's canonical path. Kinds 0 to 28 are named; any other
 * value takes the file branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.callbacks

import com.google.android.gms.appset.AppSetIdInfo
import com.inmobi.media.B1_2
import com.inmobi.media.I2_2
import com.inmobi.media.Jh
import com.inmobi.media.Lg
import com.inmobi.media.Se
import com.inmobi.media.Vg
import com.inmobi.media.Wg
import com.inmobi.media.Wj
import com.inmobi.media.ci
import com.inmobi.media.d6_2
import com.inmobi.media.ki
import com.inmobi.media.r7_2
import com.inmobi.media.w3_2

import filestore.FilePathCoordinator
import json.DeferredDescriptor
import records.Record

import io.sentry.Integration
import io.sentry.flutter.SentryFlutterPlugin

import java.io.File

import kotlin.Pair
import kotlin.Unit
import kotlin.reflect.KClass

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.printQuoted
import kotlinx.serialization.serializerOrNull

import net.norrorel.cm_sdk_android_v3.CMPConsentModel
import net.norrorel.cm_sdk_android_v3.CMPManager
import net.norrorel.cm_sdk_android_v3.CMPUrlBuilder
import net.norrorel.cm_sdk_android_v3.WebViewManager

import org.json.JSONObject

/**
 * Function1 that dispatches on a kind to one of several fixed one-argument operations.
 */
class ArgumentFunction1 : Function1<Any?, Any?> {

    /**
     * Selects the branch in invoke; it is set once in the constructor and never changes, so each
     * instance always performs the same operation.
     */
    @JvmField val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * A wrong argument type fails at the cast with ClassCastException, except where the cast is to
     * an erased generic type such as KClass<Any> or Map.Entry, which checks only the raw class.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return B1_2.a(p1 as AppSetIdInfo)
            1 -> return Jh.a(p1 as I2_2)
            2 -> return Lg.a(p1 as String)
            3 -> return Lg.b(p1 as String)
            4 -> return Se.a(p1 as Map.Entry<*, *>)
            5 -> return Vg.a(p1 as Wg)
            6 -> return Wj.a(p1 as I2_2)
            7 -> return ci.b(p1 as ki)
            8 -> return ci.a(p1 as ki)
            9 -> return ci.c(p1 as ki)
            10 -> return ci.a(p1 as JSONObject)
            11 -> return d6_2.a(p1 as Int)
            12 -> return r7_2.a(p1 as ci)
            13 -> return w3_2.a(p1 as I2_2)
            14 -> {
                val target = p1 as KClass<Any>
                // A PolymorphicSerializer is used only when no compiled serializer exists and
                // the class qualifies; otherwise the result is null.
                val serializer = target.serializerOrNull() ?: if (target.isInterface()) {
                    PolymorphicSerializer(target)
                } else {
                    null
                }
                return serializer
            }
            15 -> {
                val target = p1 as KClass<Any>
                val serializer = target.serializerOrNull() ?: if (target.isInterface()) {
                    PolymorphicSerializer(target)
                } else {
                    null
                }
                // Same lookup as kind 14, but a found serializer is wrapped with nullable so it
                // also accepts null values; when none is found the result stays null rather than
                // becoming a nullable wrapper.
                return if (serializer != null) serializer.nullable else null
            }
            // Kinds 16 and 17 ignore the argument and return Unit.
            16 -> return Unit
            17 -> return Unit
            18 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                // Declares the five element names in this fixed order, pairing each with a
                // DeferredDescriptor over DescriptorFactory kinds 21 to 25 in turn, so element
                // index 0 is JsonPrimitive and index 4 is JsonArray.
                builder.element("JsonPrimitive", DeferredDescriptor(DescriptorFactory(21)))
                builder.element("JsonNull", DeferredDescriptor(DescriptorFactory(22)))
                builder.element("JsonLiteral", DeferredDescriptor(DescriptorFactory(23)))
                builder.element("JsonObject", DeferredDescriptor(DescriptorFactory(24)))
                builder.element("JsonArray", DeferredDescriptor(DescriptorFactory(25)))
                return Unit
            }
            19 -> {
                val entry = p1 as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonElement
                val sb = StringBuilder()
                // The key passes through printQuoted, while the value is appended in its
                // toString form after a colon.
                sb.printQuoted(key)
                // For key ab and an element whose toString is 1, this yields "ab":1; printQuoted
                // adds the surrounding quotes and escapes special characters in the key, whereas
                // the value text is appended without escaping.
                return sb.append(':').append(value).toString()
            }
            20 -> return CMPConsentModel.configureJson(p1 as JsonBuilder)
            21 -> return CMPManager.defaultCompletion(p1 as Boolean)
            22 -> {
                @Suppress("UNCHECKED_CAST")
                return CMPUrlBuilder.encodeQueryParameter(p1 as Pair<String, String>)
            }
            23 -> return WebViewManager.configureJson(p1 as JsonBuilder)
            24 -> {
                val record = p1 as Record
                return null
            }
            25 -> {
                val record = p1 as Record
                return null
            }
            26 -> {
                val record = p1 as Record
                return null
            }
            27 -> {
                val record = p1 as Record
                return null
            }
            28 -> return SentryFlutterPlugin.Companion.a(p1 as Integration)
            else -> {
                val file = p1 as File
                // Any kind outside 0 to 28 lands here; canonicalFile resolves relative segments
                // and can throw IOException, and the resulting absolute path is what the
                // coordinator receives.
                return FilePathCoordinator(file.canonicalFile.absolutePath)
            }
        }
    }
}
