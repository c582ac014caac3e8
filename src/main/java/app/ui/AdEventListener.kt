package app.ui

/** Told when the user closes an ad view. */
fun interface AdEventListener {
    fun notifyClosed()
}
