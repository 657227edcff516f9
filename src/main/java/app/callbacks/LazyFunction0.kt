/*
 * Turns a fixed zero-argument call on a stored target into a Function0, choosing the call by kind.
 * Most kinds hand the target to an imported helper. The rest build serial descriptors, read type
 * classifiers and serial names, register a lifecycle observer, release a data store path, complete
 * an in-app update, validate a preferences file, or derive a share provider authority. The target
 * is captured once and cast on every invoke, so the same instance repeats the same call each time.
 * Any kind above 26 uses the share-provider branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.callbacks

import android.content.Context

import com.google.android.play.core.appupdate.AppUpdateManager
import com.inmobi.media.Ed
import com.inmobi.media.Ic
import com.inmobi.media.L0_2
import com.inmobi.media.S2
import com.inmobi.media.V5_2
import com.inmobi.media.Wm
import com.inmobi.media.a2
import com.inmobi.media.bb
import com.inmobi.media.ci
import com.inmobi.media.fd
import com.inmobi.media.i3_2
import com.inmobi.media.ja
import com.inmobi.media.y2_2

import filestore.ActiveFiles
import owners.ComponentObserver
import owners.LifecycleComponent
import serializers.ObjectInstanceSerializer
import sharing.PluginContextHolder
import updates.InAppUpdateHandler

import io.sentry.flutter.SafeReplayRecorderCallbacks
import io.sentry.flutter.SentryFlutterPlugin

import java.io.File
import java.util.ArrayList

import kotlin.Unit
import kotlin.reflect.KType

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import kotlinx.serialization.internal.cachedSerialNames

/**
 * Function0 that dispatches on a kind to one of several fixed calls on its target.
 */
class LazyFunction0 : Function0<Any?> {

    /**
     * Receiver for the call; nothing checks its type until invoke casts it.
     */
    @JvmField val target: Any?
    @JvmField val kind: Int

    constructor(target: Any?, kind: Int) {
        this.target = target
        this.kind = kind
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> return com.inmobi.media.A0_2.b(target as com.inmobi.media.A0_2)
            1 -> return Ed.a(target as Ed)
            2 -> return Ic.a(target as Ic)
            3 -> return L0_2.a(target as L0_2)
            4 -> return V5_2.a(target as V5_2)
            5 -> return Wm.a(target as Wm)
            6 -> return a2.e(target as a2)
            7 -> return bb.a(target as bb)
            8 -> return ci.l(target as String)
            9 -> return com.inmobi.media.d_2.b(target as Function0<*>)
            10 -> return fd.a(target as fd)
            11 -> return i3_2.b(target as S2)
            12 -> return ja.d(target as ja)
            13 -> return com.inmobi.media.q_2.a(target as Context)
            14 -> return y2_2.a(target as y2_2)
            15 -> {
                val serializer = target as PolymorphicSerializer<*>
                // The descriptor is named kotlinx.serialization.Polymorphic with OPEN kind, and
                // its elements come from DescriptorBuilderBlock kind 17 over this serializer;
                // withContext then attaches the base class to the descriptor.
                val descriptor = buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKind.OPEN,
                    builder = DescriptorBuilderBlock(serializer, 17)
                )
                val baseClass = serializer.baseClass
                return descriptor.withContext(baseClass)
            }
            // Reads the classifier of the first type in the list; an empty list throws
            // IndexOutOfBoundsException.
            16 -> return ((target as ArrayList<*>).get(0) as KType).classifier
            17 -> {
                val receiver = target as SerialDescriptor
                return receiver.cachedSerialNames()
            }
            18 -> {
                return buildSerialDescriptor(
                    "kotlin.Unit",
                    StructureKind.OBJECT,
                    builder = DescriptorBuilderBlock(target as ObjectInstanceSerializer, 19)
                )
            }
            19 -> {
                val component = target as LifecycleComponent
                // Registers an observer bound to the same component on that component's own
                // lifecycle.
                component.getLifecycle().a(ComponentObserver(component))
                return Unit
            }
            20 -> return androidx.lifecycle.P_2.f(target as androidx.lifecycle.b0_2)
            21 -> return SentryFlutterPlugin.Companion.b(target as SafeReplayRecorderCallbacks)
            22 -> {
                val dataStoreFile = target as File
                // The lock guards the shared path set, so this removal does not interleave with
                // other updates made under the same lock; removing a path that is absent does
                // nothing.
                synchronized(ActiveFiles.lock) {
                    ActiveFiles.paths.remove(dataStoreFile.absolutePath)
                }
                return Unit
            }
            23 -> {
                @Suppress("UNCHECKED_CAST")
                return kotlin.jvm.internal.iterator(target as Array<Any?>)
            }
            24 -> {
                val handler = target as InAppUpdateHandler
                val appUpdateManager: AppUpdateManager? = handler.updateManager
                // Without an update manager there is nothing to complete, and the call just
                // returns Unit.
                if (appUpdateManager != null) {
                    appUpdateManager.completeUpdate()
                }
                return Unit
            }
            25 -> {
                // The supplier is called on each invoke, so the check applies to whatever file it
                // returns at that moment.
                val file = (target as Function0<*>).invoke() as File
                val name = file.name
                // substringAfterLast gives the empty string when the name has no dot. For
                // settings.preferences_pb the extension matches and the absolute file is returned.
                // settings.json yields json and settings yields an empty string, and both throw
                // IllegalStateException.
                val extension = name.substringAfterLast('.', "")
                if (extension == "preferences_pb") return file.absoluteFile
                val message = "File extension for file: $file does not match required extension" +
                    " for Preferences file: preferences_pb"
                throw IllegalStateException(message)
            }
            26 -> return target
            else -> {
                val holder = target as PluginContextHolder
                val activity: Context? = holder.activity
                // An attached activity is preferred over the stored context for the package name;
                // for package com.example.app the authority is
                // com.example.app.flutter.share_provider.
                return (activity ?: holder.context as Context).packageName + ".flutter.share_provider"
            }
        }
    }
}
