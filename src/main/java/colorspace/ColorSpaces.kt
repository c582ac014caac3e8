package colorspace

/** A color space: its name, color model and id in the table. */
open class AbstractColorSpace(val name: String, val model: Any, val id: Int)

/** An RGB color space. */
open class RgbSpace(name: String, id: Int) : AbstractColorSpace(name, ColorModels.rgb, id)

/** The color models. */
object ColorModels {
    @JvmField
    val rgb: Any = "RGB"

    fun matches(a: Any, b: Any) = a == b
}

/** The known color spaces by id. */
object ColorSpaceTable {
    @JvmField
    val srgb = RgbSpace("sRGB IEC61966-2.1", 0)

    @JvmField
    val alternateSrgb = RgbSpace("sRGB (alternate)", 1)

    @JvmField
    val byId: Array<AbstractColorSpace> = arrayOf(srgb, alternateSrgb)
}

/** Converts colors from one space to another; this one keeps the components and packs them as sRGB. */
open class SpaceConnector(val source: AbstractColorSpace, val destination: AbstractColorSpace, val intent: Int) {
    open fun transformToColor(r: Float, g: Float, b: Float, a: Float): Long {
        fun c(v: Float) = (v.coerceIn(0f, 1f) * 255f + 0.5f).toLong()
        return ((c(a) shl 24) or (c(r) shl 16) or (c(g) shl 8) or c(b)) shl 32
    }

    companion object {
        @JvmField
        val identity = SpaceConnector(ColorSpaceTable.srgb, ColorSpaceTable.srgb, 0)

        @JvmField
        val fromAlternate = SpaceConnector(ColorSpaceTable.alternateSrgb, ColorSpaceTable.srgb, 0)
    }
}

/** A connector within one space. */
class SameSpaceConnector(space: AbstractColorSpace) : SpaceConnector(space, space, 1)

/** A connector between two RGB spaces. */
class RgbConnector(source: RgbSpace, destination: RgbSpace, intent: Int) : SpaceConnector(source, destination, intent)
