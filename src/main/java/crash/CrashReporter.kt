package crash

/** Crashlytics: keeps whether collection is on; records locally and sends nothing. */
class CrashReporter {
    var collectionEnabled = false
        private set

    fun setCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }
}
