package unit

/** Screen density and font scale. */
class LayoutDensity(val density: Float, val fontScale: Float)
