/*
 * Checks LazyFunction0 kinds with side effects: preference files, observers, array access, update
 * completion and share provider names.
 */
package app.callbacks

import android.app.Activity
import android.content.ContextWrapper
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import filestore.ActiveFiles
import filestore.FilePathCoordinator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import owners.LifecycleComponent
import sharing.PluginContextHolder
import updates.InAppUpdateHandler
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LazyFunction0RuntimeTest {

    @Test fun dataStoreFiles() {
        val file = File("a.preferences_pb")
        // ArgumentFunction1 kind 99 builds a coordinator whose path is canonical, so x/.. drops
        // out.
        val coordinator = ArgumentFunction1(99)(File("x/../a.preferences_pb")) as FilePathCoordinator
        assertEquals(file.canonicalPath, coordinator.path)
        // Kind 25 returns the produced file made absolute, and throws IllegalStateException for
        // a.pb.
        assertEquals(file.absoluteFile, LazyFunction0({ file }, 25)())
        assertThrows(IllegalStateException::class.java) { LazyFunction0({ File("a.pb") }, 25)() }
        // Seeds the shared set under its lock so that kind 22 has an entry to remove.
        synchronized(ActiveFiles.lock) { ActiveFiles.paths += file.absolutePath }
        LazyFunction0(file, 22)()
        assertFalse(file.absolutePath in ActiveFiles.paths)
    }

    @Test fun observerIteratorIdentity() {
        val component = LifecycleComponent()
        // Kind 19 adds to the lifecycle one observer bound to the component.
        LazyFunction0(component, 19)()
        assertSame(component, component.getLifecycle().observers.single().component)
        val items = arrayOf<Any?>(1, "b")
        // Kind 23 iterates the array in order; kind 26 returns the same array.
        assertEquals(items.toList(), (LazyFunction0(items, 23)() as Iterator<*>).asSequence().toList())
        assertSame(items, LazyFunction0(items, 26)())
    }

    @Test fun completeUpdateOnlyWithManager() {
        val handler = InAppUpdateHandler()
        // Without a manager kind 24 returns Unit; with one it calls completeUpdate, which is made
        // to throw here.
        assertEquals(Unit, LazyFunction0(handler, 24)())
        handler.updateManager = object : FakeAppUpdateManager(RuntimeEnvironment.getApplication()) {
            override fun completeUpdate() = throw UnsupportedOperationException("completeUpdate")
        }
        assertThrows(UnsupportedOperationException::class.java) { LazyFunction0(handler, 24)() }
    }

    @Test fun shareProviderPrefersActivity() {
        val holder = PluginContextHolder(object : ContextWrapper(RuntimeEnvironment.getApplication()) {
            override fun getPackageName() = "ctx"
        })
        // Kind 99 appends .flutter.share_provider to the package name, taken from the activity
        // once one is set, else from the context.
        assertEquals("ctx.flutter.share_provider", LazyFunction0(holder, 99)())
        holder.activity = Robolectric.buildActivity(Activity::class.java).get()
        assertEquals("${holder.activity!!.packageName}.flutter.share_provider", LazyFunction0(holder, 99)())
    }
}
