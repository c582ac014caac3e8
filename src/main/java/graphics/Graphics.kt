package graphics

/** A layer scope that drawing reuses. */
class ReusableLayerScope

/** Packed colors: sRGB colors keep alpha, red, green and blue in the upper 32 bits. */
object Colors {
    @JvmField
    val black: Long = 0xFF000000L shl 32
}
