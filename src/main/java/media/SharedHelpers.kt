/*
 * Groups many unrelated, stateless callback implementations in one class, and exposes named
 * companion instances that each serve one role. The roles are: picking a metadata decoder by MIME
 * type, wrapping a Handler, building track selections, reading and writing a preferences protobuf,
 * percent-encoding and decoding strings, sizing CardView shadow padding, parsing a colour from a
 * reader, and passing values through unchanged. No state is shared between the methods, so each
 * call stands alone. Two pairs must agree: h() accepts exactly the MIME types c() can build, so
 * callers check h() before c(), and i() writes the same value types that f() reads back.
 */
package media

import a9.e_2
import ab.g_2
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.support.v4.media.session.n_2
import androidx.cardview.widget.CardView
import androidx.datastore.preferences.protobuf.i0_2
import androidx.datastore.preferences.protobuf.p_2
import b9.z_2
import com.google.android.exoplayer2.Format
import fh.b0_2
import fh.p0_2
import ga.q0_2
import gd.x0_2
import hh.i_2
import java.io.FileInputStream
import java.io.IOException
import java.io.Serializable
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Arrays
import java.util.Collections
import kotlin.math.ceil
import l5.j_2
import o1.k_2
import o1.q_2
import q1.d_2
import q1.h_2
import rf.i1_2
import discovery.h0_2
import y8.l_2
import y8.m_2

/**
 * No instance holds any fields, so any of the companion instances can serve any of these
 * interfaces; which method runs depends only on the interface the caller uses.
 */
class SharedHelpers() : y1.b_2, b9.a_2, x0_2, j_2, o1.b_2, k_2, pb.a_2,
    i1_2, si.b_2, h0_2, v7.a_2, x5.a_2, i_2, y8.k_2 {

    /**
     * Each secondary constructor delegates to the no-argument one and discards its arguments.
     */
    constructor(value: Int) : this()

    constructor(name: String?) : this()

    constructor(name: String?, bundle: Bundle?, receiver: ResultReceiver?) : this()

    override fun b(exception: o1.a_2): Any {
        // Rethrows the given error as it is, so the failure reaches the caller unchanged; the Any
        // return type is there only to match the signature, and the method never returns.
        throw exception
    }

    override fun c(format: Format): g_2 {
        when (format.n) {
            "application/id3" -> return z7.c_2(null)
            "application/x-emsg" -> return x7.a_2()
            "application/x-scte35" -> return b8.a_2()
            "application/x-icy" -> return y7.a_2()
            "application/vnd.dvb.ait" -> return w7.a_2()
            else -> {}
        }
        // Reached only for MIME types outside the five above, the same five that h() accepts.
        throw IllegalArgumentException("Attempted to create decoder for unsupported MIME type: " + format.n)
    }

    override fun d(looper: Looper, callback: Handler.Callback?): z_2 {
        return z_2(Handler(looper, callback))
    }

    override fun e(definitions: Array<y8.j_2?>, meter: e_2): Array<l_2?> {
        // Holds one entry per definition, read by index j below and used only when a definition
        // has more than one index.
        val perIndexValues = y8.b_2.o(definitions)
        val selections = arrayOfNulls<l_2>(definitions.size)

        for (j in definitions.indices) {
            val definition = definitions[j]
            // Null definitions and empty index arrays leave a null slot, so the result always has
            // the same length as the input, with nulls where nothing was built.
            if (definition != null) {
                val indices = definition.b
                if (indices.isNotEmpty()) {
                    val selection: y8.c_2
                    if (indices.size == 1) {
                        // A single index gets an m_2 built from that index alone, while two or
                        // more go to y8.b_2 together with the meter and the per-index value.
                        selection = m_2(definition.a, indices[0], definition.c)
                    } else {
                        val group = definition.a
                        val selectionType = definition.c
                        val extra = perIndexValues[j] as q0_2
                        selection = y8.b_2(group, indices, selectionType, meter,
                            10000, 25000, 25000, extra)
                    }
                    selections[j] = selection
                }
            }
        }
        return selections
    }

    // Leaves the digest unchanged
    override fun a(bytes: ByteArray, value: Any?, digest: MessageDigest) {
    }

    override fun f(input: FileInputStream): r1.a_2 {
        val preferencesProto: d_2 = try {
            // A parse failure of type i0_2 is rethrown wrapped in o1.a_2, the same type that b()
            // rethrows.
            d_2.m(input)
        } catch (e: i0_2) {
            throw o1.a_2(e)
        }
        // Entries are collected into a working instance made with flag false; the returned
        // instance is built separately with flag true.
        val preferences = r1.a_2(false)
        preferences.b()
        val preferencesMap = preferencesProto.k()
        for (entry in preferencesMap.entries) {
            val key = entry.key as String
            val value = entry.value as h_2

            // A value case of 0 means that no case is set
            val valueCase = value.y()
            // A nonzero case is mapped through the lookup table r1.i_2.a to pick a branch;
            // branches 1 to 7 each store the value under an r1.e_2 key built from the entry's
            // string key.
            when (if (valueCase == 0) -1 else r1.i_2.a[f0.e_2.c(valueCase)]) {
                -1 -> {
                    throw o1.a_2("Value case is null.")
                }
                1 -> {
                    preferences.c(r1.e_2(key), value.q())
                }
                2 -> {
                    preferences.c(r1.e_2(key), value.t())
                }
                3 -> {
                    preferences.c(r1.e_2(key), value.s())
                }
                4 -> {
                    preferences.c(r1.e_2(key), value.u())
                }
                5 -> {
                    preferences.c(r1.e_2(key), value.v())
                }
                6 -> {
                    preferences.c(r1.e_2(key), value.w())
                }
                7 -> {
                    // The value from x().l() is converted by b0_2.s before it is stored.
                    preferences.c(r1.e_2(key), b0_2.s(value.x().l()))
                }
                8 -> {
                    throw o1.a_2("Value not set.")
                }
                else -> throw eh.l_2()
            }
        }

        val unmodifiablePreferences = Collections.unmodifiableMap(preferences.a)
        // The returned value wraps an unmodifiable view of the collected map, so the working
        // instance's map cannot be changed through it.
        return r1.a_2(p0_2.l(unmodifiablePreferences), true)
    }

    @Throws(IOException::class)
    override fun i(
        t: Any?,
        output: q_2
    ) {
        // The input must be an r1.a_2; any other type fails on the cast.
        val preferences = Collections.unmodifiableMap((t as r1.a_2).a)
        val builder = d_2.l()

        for (entry in preferences.entries) {
            val key = (entry.key as r1.e_2).a
            val value = entry.value
            // Each supported type follows the same steps: create a value builder, call d(), apply
            // the type's static setter to builder.d, then build with b(); any type not listed
            // throws.
            val prefValue: h_2 = when (value) {
                is Boolean -> {
                    val valueBuilder = h_2.z()
                    valueBuilder.d()
                    h_2.n(valueBuilder.d as h_2, value)
                    valueBuilder.b() as h_2
                }
                is Int -> {
                    val valueBuilder = h_2.z()
                    valueBuilder.d()
                    h_2.p(valueBuilder.d as h_2, value)
                    valueBuilder.b() as h_2
                }
                is Long -> {
                    val valueBuilder = h_2.z()
                    valueBuilder.d()
                    h_2.i(valueBuilder.d as h_2, value)
                    valueBuilder.b() as h_2
                }
                is String -> {
                    val valueBuilder = h_2.z()
                    valueBuilder.d()
                    h_2.j(valueBuilder.d as h_2, value)
                    valueBuilder.b() as h_2
                }
                is Float -> {
                    val valueBuilder = h_2.z()
                    valueBuilder.d()
                    h_2.o(valueBuilder.d as h_2, value)
                    valueBuilder.b() as h_2
                }
                is Double -> {
                    val valueBuilder = h_2.z()
                    valueBuilder.d()
                    h_2.l(valueBuilder.d as h_2, value)
                    valueBuilder.b() as h_2
                }
                is Set<*> -> {
                    val valueBuilder = h_2.z()
                    val setBuilder = q1.f_2.m()
                    setBuilder.d()
                    q1.f_2.j(setBuilder.d as q1.f_2, value as Iterable<String>)
                    valueBuilder.d()
                    h_2.k(valueBuilder.d as h_2, setBuilder)
                    valueBuilder.b() as h_2
                }
                else -> throw IllegalStateException(
                    "PreferencesSerializer does not support type: ${value!!.javaClass.name}",
                )
            }
            // d() is called on the outer builder before each put, following the same pattern as
            // the value builders.
            builder.d()
            d_2.j(builder.d as d_2).put(key, prefValue)
        }

        val preferenceMap = builder.b() as d_2

        // The write buffer is capped at 4096 bytes
        val sizeHint = preferenceMap.a()
        // For example, a size hint of 10000 gives a 4096-byte buffer, while a hint of 300 is used
        // as it is.
        val bufferSize = if (sizeHint > 0x1000) 0x1000 else sizeHint
        val stream = p_2(output, bufferSize)
        preferenceMap.c(stream)
        // e0() runs only when h is positive, after the whole map has been written to the stream.
        if (stream.h > 0) stream.e0()
    }

    override fun k(resource: n5.f0_2, options: l5.l_2): n5.f0_2 {
        // Returns the same resource object and ignores the options.
        return resource
    }

    // Percent-encodes every byte outside 32..125 as well as '%' itself
    override fun m(from: Serializable): ByteArray {
        val string = from as String
        val bytes = string.toByteArray(fa.f_2.c)
        var firstUnsafe = -1
        // Finds the first byte that needs escaping. Kotlin bytes are signed, so bytes 0x80 to 0xFF
        // read as negative and are caught by the b < 32 test.
        loop@ for (index in bytes.indices) {
            val b = bytes[index]
            when {
                b < 32 -> {
                    firstUnsafe = index
                    break@loop
                }
                b >= 126 -> {
                    firstUnsafe = index
                    break@loop
                }
                b.toInt() == 37 -> {
                    firstUnsafe = index
                    break@loop
                }
            }
        }
        if (firstUnsafe == -1) return bytes

        // The worst case is that every byte from the first unsafe one onward becomes three bytes.
        // For example, 5 bytes with the first unsafe byte at index 2 give 2 + 3 × 3 = 11 bytes;
        // copyOf trims the array to what was actually written.
        val allocationSize = firstUnsafe + (3 * (bytes.size - firstUnsafe))
        val dst = ByteArray(allocationSize)
        if (firstUnsafe != 0) System.arraycopy(bytes, 0, dst, 0, firstUnsafe)
        var dstIndex = firstUnsafe
        for (index in firstUnsafe until bytes.size) {
            val cursor = bytes[index]
            when {
                cursor !in 32..0x7d || cursor.toInt() == 37 -> {
                    // The 0xF masks keep the nibble indexes in 0 to 15 even for negative bytes.
                    // For example, byte -61 gives (-61 shr 4) and 0xF = 12 for the high digit and
                    // -61 and 0xF = 3 for the low digit.
                    val v = HEX_DIGITS[0xF and (cursor.toInt() shr 4)]
                    val v1 = HEX_DIGITS[0xF and cursor.toInt()]
                    dst[dstIndex++] = 37 // '%'
                    dst[dstIndex++] = v // most significant digit
                    dst[dstIndex++] = v1 // least significant digit
                }
                else -> dst[dstIndex++] = cursor
            }
        }
        return Arrays.copyOf(dst, dstIndex)
    }

    // Decodes %XX escapes; escapes that are not valid hex are kept as they are
    override fun s(from: ByteArray): Any {
        var firstEncoded = -1
        loop@ for (index in from.indices) {
            val v = from[index]
            when {
                v < 32 -> {
                    firstEncoded = index
                    break@loop
                }
                v >= 126 -> {
                    firstEncoded = index
                    break@loop
                }
                // A '%' counts as an escape only when two more bytes follow it, so a '%' in the
                // last two positions is left as it is.
                v.toInt() == 37 && index + 2 < from.size -> {
                    firstEncoded = index
                    break@loop
                }
            }
        }
        if (firstEncoded == -1) {
            // Each byte becomes the char with the same value
            return String(from, Charsets.ISO_8859_1)
        }
        // Decoding can only shrink the data, so a buffer the size of the input is always large
        // enough; the output string uses only the bytes up to position().
        val bb = ByteBuffer.allocate(from.size)
        var index = 0
        while (index < from.size) {
            if (from[index].toInt() == 37 && index + 2 < from.size) {
                try {
                    val result =
                        String(from, index + 1, 2, fa.f_2.a).toInt(16)
                    bb.put(result.toByte())
                    index += 3
                    continue
                } catch (ignored: NumberFormatException) {
                }
            }
            bb.put(from[index])
            index++
        }
        return String(bb.array(), 0, bb.position(), fa.f_2.c)
    }

    override fun g(
        viewTag: n_2,
        elevation: Float
    ) {
        val cardDrawableBackground = viewTag.d as o.a_2
        val cardViewWrapper = viewTag.e as CardView
        val useCompatPadding = cardViewWrapper.getUseCompatPadding()
        val preventCornerOverlap: Boolean = viewTag.p()
        // The drawable is updated and redrawn only when the elevation or either flag differs from
        // the values it already holds.
        if (elevation != cardDrawableBackground.e
            || cardDrawableBackground.f != useCompatPadding
            || cardDrawableBackground.g != preventCornerOverlap
        ) {
            cardDrawableBackground.e = elevation
            cardDrawableBackground.f = useCompatPadding
            cardDrawableBackground.g = preventCornerOverlap
            cardDrawableBackground.c(null)
            cardDrawableBackground.invalidateSelf()
        }
        val cardViewWrapper2 = viewTag.e as CardView
        if (!cardViewWrapper2.getUseCompatPadding()) {
            // Without compat padding, all four padding values are reset to zero.
            viewTag.x(0, 0, 0, 0)
        } else {
            val d: o.a_2 = viewTag.d as o.a_2
            // This reads back the elevation just stored above, so it equals the elevation
            // parameter.
            val p = d.e
            val maxShadowSize = d.a
            // Both offsets are rounded up, so a computed 4.2 becomes 5. The left and right padding
            // get the horizontal offset, and the top and bottom padding get the vertical offset.
            val hOffset = ceil(
                o.b_2.a(
                    p, maxShadowSize, viewTag.p()
                ).toDouble()
            )
            val vOffset = ceil(
                o.b_2.b(
                    p, maxShadowSize, viewTag.p()
                ).toDouble()
            )
            viewTag.x(
                hOffset.toInt(),
                vOffset.toInt(),
                hOffset.toInt(),
                vOffset.toInt()
            )
        }
    }

    @Throws(v3.a_2::class)
    override fun v(reader: v3.b_2, scale: Float): Any {
        // When l() reports 1, the components are wrapped, so a() is called before reading them and
        // c() after.
        val isArray = reader.l() == 1
        if (isArray) reader.a()
        var red: Double = reader.i()
        var green: Double = reader.i()
        var blue: Double = reader.i()
        var alpha: Double
        // A fourth component is read only when l() returns 7; otherwise alpha is 1.0.
        if (reader.l() == 7) {
            alpha = reader.i()
        } else {
            alpha = 1.0
        }
        if (isArray) reader.c()
        // Components given in 0..1 are scaled to 0..255
        if (red <= 1 && green <= 1 && blue <= 1) {
            red *= 255
            green *= 255
            blue *= 255
            if (alpha <= 1) {
                alpha *= 255
            }
        }
        return Color.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt())
    }

    override fun h(format: Format): Boolean {
        // Lists the same MIME types that c() can build a decoder for.
        val n = format.n
        return "application/id3" == n ||
                "application/x-emsg" == n ||
                "application/x-scte35" == n ||
                "application/x-icy" == n ||
                "application/vnd.dvb.ait" == n
    }

    companion object {

        /**
         * Each named instance below is the same stateless class, used for the role its name
         * suggests.
         */
        @JvmField
        val PREFERENCE_SERIALIZER = SharedHelpers()

        @JvmField
        val PREFERENCE_CODEC = SharedHelpers()

        @JvmField
        val HANDLER_FACTORY = SharedHelpers()

        @JvmField
        val TRACK_SELECTOR_FACTORY = SharedHelpers()

        @JvmField
        val HEX_DIGITS: ByteArray = byteArrayOf(
            0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36,
            0x37.toByte(), 0x38.toByte(), 0x39.toByte(), 0x41.toByte(), 0x42.toByte(), 0x43.toByte(),
            0x44.toByte(), 0x45.toByte(), 0x46.toByte()
        )

        @JvmField
        val DECODER_FACTORY = SharedHelpers()

        @JvmField
        val PERCENT_CODEC = SharedHelpers()

        @JvmField
        val CARD_PADDING_HELPER = SharedHelpers()

        @JvmField
        val PASS_THROUGH = SharedHelpers()
    }
}
