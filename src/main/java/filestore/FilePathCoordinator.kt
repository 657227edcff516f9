package filestore

/**
 * Coordinates the users of one store file, named by its canonical [path].
 */
class FilePathCoordinator(@JvmField val path: String)
