/*
 * Converts between 32-bit IEEE floats and 16-bit half-precision bit patterns held in a Short. Both
 * directions unpack sign, exponent and mantissa and rebias the exponent between 127 and 15.
 */
package app.util.half

/**
 * 量化为16位浮点数
 */
sealed class HalfFloat : Comparable<HalfFloat> {
    companion object {
        val HALF = Float.fromBits(0x3f000000)

        fun toHalfBits(f: Float): Short {
            val fbits = f.toRawBits()
            // Single-precision fields: the sign bit, the 8-bit biased exponent and the 23-bit
            // mantissa.
            val sign = fbits ushr 31
            var e = fbits ushr 23 and 0xff
            val m = fbits and 0x7fffff

            var outE = 31
            var outM = 0
            val hbits: Int
            if (e == 255)
            {               // NaN or +/-Inf
                if (m != 0) {
                    outM = 0x200 // keep it a NaN
                }
                hbits = sign shl 15 or (outE shl 10) or outM
            } else {
                e -= 127
                // Rebias from 127 to 15. For 1.0f, e is 127, becomes 0 above, outE is 15, and the
                // result is 0x3C00.
                outE = e + 15
                if (outE >= 31)
                {           // too large, becomes +/-Inf
                    outE = 31
                    hbits = sign shl 15 or (outE shl 10) or outM
                } else if (outE <= 0)
                {           // subnormal or +/-0
                    // Below -10 the value is too small even for a subnormal, so outM stays 0 and
                    // only the sign survives.
                    if (outE >= -10) {
                        // add the implicit bit, shift into place and round
                        val shifted = (m or 0x800000) shr (1 - outE)
                        outM = (if (shifted and 0x1000 != 0) shifted + 0x2000 else shifted) shr 13
                    }
                    outE = 0
                    hbits = sign shl 15 or (outE shl 10) or outM
                } else {
                    // normalized value, rounded on the highest dropped bit
                    outM = m shr 13
                    // Adding 1 to exponent and mantissa together lets a rounding carry move into
                    // the exponent, so a full mantissa at outE 30 rounds to infinity.
                    hbits = if (m and 0x1000 != 0) {
                        (outE shl 10 or outM) + 1 or (sign shl 15)
                    } else {
                        sign shl 15 or (outE shl 10) or outM
                    }
                }
            }

            return hbits.toShort()
        }

        fun toFloat(s: Short): Float {
            // Masking undoes the sign extension of Short.toInt. The s below then holds only the
            // sign bit, which is shifted to bit 31 at the end.
            val bits = s.toInt() and 0xFFFF
            val s = bits and 0x8000
            var e = bits ushr 0xA and 0x1F
            var m = bits and 0x3FF

            if (e == 0)
            {
                if (m != 0)
                {
                    val `val` = Float.fromBits((m+0x3f000000)) - HALF
                    return if (s != 0) -`val` else `val`
                }

                e = 0
                m = 0
            }
            else if (e == 0x1F)
            {
                m = if(m != 0) m shl 0xd or 0x7fc00000 else m shl 0xd or 0x7f800000
                e = 255
            }
            else
            {
                m = m shl 0xd
                e -= 0xF
                e += 0x7F
            }

            return Float.fromBits((s shl 0x10 or (e shl 0x17) or m))
        }

        init {
            toHalfBits(1.0f)
            toHalfBits(-1.0f)
        }
    }
}
