package datastore

import java.io.File

/** A file-backed DataStore; [activeFiles] holds the paths open in this process. */
class FileDataStore(val produceFile: () -> File) {
    companion object {
        @JvmField
        val activeFiles = LinkedHashSet<String>()
        @JvmField
        val activeFilesLock = Any()
    }
}
