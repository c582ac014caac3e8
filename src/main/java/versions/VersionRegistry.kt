package versions

/** The one shared registry of library versions. */
class VersionRegistry(val kind: Int) {
    val entries = HashSet<VersionEntry>()

    companion object {
        @JvmField
        var instance: VersionRegistry? = null
    }
}
