package model

/** An image album: its bucket name and its image paths, newest first. */
class Folder {
    var name: String? = null
    var paths: ArrayList<String>? = null

    /** AllImagesActivity and ImageCastActivity name the same list images. */
    var images: ArrayList<String>?
        get() = paths
        set(value) {
            paths = value
        }
}
