package versions

/** A library name and version reported to Firebase. */
class VersionEntry(val name: String, val version: String)
