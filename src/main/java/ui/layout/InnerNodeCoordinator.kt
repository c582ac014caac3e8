/*
 * Defines the innermost coordinator of a layout node and, once per class load, sets up a stroke
 * Paint whose color is black brought into sRGB. The color is a packed Long whose low six bits
 * select a color space. For a space other than sRGB, the companion picks a connector, unpacks red,
 * green, blue and alpha, and converts them. The tail field is the InnerTail that NodeChain uses as
 * both its head and its tail.
 */
package ui.layout

import android.graphics.Paint
import colorspace.AbstractColorSpace
import colorspace.ColorModels
import colorspace.ColorSpaceTable
import colorspace.RgbConnector
import colorspace.RgbSpace
import colorspace.SameSpaceConnector
import colorspace.SpaceConnector
import graphics.Colors
import app.util.half.HalfFloat
import util.StringUtils

class InnerNodeCoordinator(layoutNode: LayoutNode) : NodeCoordinator(layoutNode) {

    /**
     * Each coordinator has one InnerTail, which NodeChain reads as both its head and its tail.
     */
    val tail = InnerTail()

    companion object {
        init {
            val paint = Paint(7)
            var color = Colors.black
            val destination: RgbSpace = ColorSpaceTable.srgb
            // The low 6 bits hold the color space id, which indexes ColorSpaceTable.byId; id 0
            // selects the 8-bit channel layout below.
            val colorSpaceId = color and 0x3fL
            val source: AbstractColorSpace = ColorSpaceTable.byId[colorSpaceId.toInt()]
            // Converts the color into the destination space when it is defined in another one
            if (destination != source) {
                // Chooses the connector: the alternate sRGB source gets a fixed connector, a pair
                // of RGB-model spaces gets an RGB connector, and anything else gets a general one.
                val connector: SpaceConnector =
                    if (source === destination) {
                        SpaceConnector.identity
                    } else if (source === ColorSpaceTable.alternateSrgb) {
                        SpaceConnector.fromAlternate
                    } else if (source === destination) {
                        SameSpaceConnector(source)
                    } else {
                        val sourceModel = source.model
                        val rgbModel = ColorModels.rgb
                        if (ColorModels.matches(sourceModel, rgbModel) &&
                            ColorModels.matches(destination.model, rgbModel)
                        ) {
                            RgbConnector(source as RgbSpace, destination, 0)
                        } else {
                            SpaceConnector(source, destination, 0)
                        }
                    }
                // Half-float colors carry a 10-bit alpha, so the scale switches to 1023 below; an
                // 8-bit alpha stays over 255.
                var scale = 255.0f
                // With id 0 each channel is a byte (alpha at bits 56-63, red 48-55, green 40-47,
                // blue 32-39) and is divided by 255, so 0xFF becomes 1.0. Otherwise red, green and
                // blue are 16-bit half floats starting at bits 48, 32 and 16.
                val red =
                    if (colorSpaceId == 0L) StringUtils.fromUnsigned((color ushr 48) and 0xffL).toFloat() / 255.0f
                    else HalfFloat.toFloat(((color ushr 48) and 0xffffL).toInt().toShort())
                val green =
                    if (colorSpaceId == 0L) StringUtils.fromUnsigned((color ushr 40) and 0xffL).toFloat() / 255.0f
                    else HalfFloat.toFloat(((color ushr 32) and 0xffffL).toInt().toShort())
                val blue =
                    if (colorSpaceId == 0L) StringUtils.fromUnsigned((color ushr 32) and 0xffL).toFloat() / 255.0f
                    else HalfFloat.toFloat(((color ushr 16) and 0xffffL).toInt().toShort())
                val alpha: Float
                if (colorSpaceId == 0L) {
                    alpha = StringUtils.fromUnsigned((color ushr 56) and 0xffL).toFloat()
                } else {
                    // Here alpha is the 10 bits starting at bit 6, so a raw 1023 divides to 1.0.
                    alpha = StringUtils.fromUnsigned((color ushr 6) and 0x3ffL).toFloat()
                    scale = 1023.0f
                }
                // The returned Long replaces color, so the paint below reads the converted value.
                color = connector.transformToColor(red, green, blue, alpha / scale)
            }
            // The top 32 bits are taken as the Android ARGB int.
            paint.color = (color ushr 32).toInt()
            paint.strokeWidth = 1.0f
            paint.style = Paint.Style.STROKE
        }
    }
}
