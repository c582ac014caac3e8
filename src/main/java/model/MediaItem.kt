package model

/** A video on the device, by its file path. */
class MediaItem {
    var path: String? = null
}
