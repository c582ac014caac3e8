package app.dispatch

/** A media route (MediaRouter.RouteInfo): its volume is what the route dialog's slider sets. */
open class MediaRoute {
    var volume = 0
        private set

    open fun requestSetVolume(volume: Int) {
        this.volume = volume
    }
}
