/*
 * Process-wide set of open store file paths; read or change it only while holding lock.
 */
package filestore

/**
 * The store files open in this process; [paths] holds their absolute paths and is guarded by [lock].
 */
object ActiveFiles {
    @JvmField val lock = Any()
    @JvmField val paths = HashSet<String>()
}
