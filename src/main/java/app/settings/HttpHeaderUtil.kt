/*
 * Provides header, date and component-list helpers for an HTTP client, plus an object whose
 * integer kind selects small fixed behaviours for several interfaces. headersOf trims and
 * validates alternating names and values, using validateHeaderName and validateHeaderValue, before
 * building a q_2. parseDateMillis walks date tokens with indexOfNonToken and the l_2 matchers,
 * then checks the ranges and builds UTC-style millis through a strict calendar. b rewraps named
 * components with a factory bound to their name.
 */
package app.settings

import com.google.firebase.components.ComponentRegistrar
import com.google.protobuf.Internal

import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.MyApp

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.regex.Matcher

import rf.c1_2
import rf.u1_2

import sf.d3_2
import sf.f4_2
import sf.k0_2

import si.l_2
import si.q_2

import app.task.b_2
import app.task.f_2

import gg.a_2
import gg.c_2

import zc.d0_2
import zc.u0_2

/**
 * kind selects the branch in toString and findValueByNumber; the other overrides behave the same
 * for every kind.
 */
class HttpHeaderUtil(var kind: Int) :
    Internal.EnumLiteMap<Internal.EnumLite>, f_2, u1_2, k0_2, d3_2,
    a_2,c_2{
    /**
     * Output order follows registrar.components. Components without a name pass through unchanged,
     * and any entry that is not a b_2 throws ClassCastException.
     */
    override fun b(registrar: ComponentRegistrar): List<*> {
        val components = ArrayList<b_2>()
        for (item in registrar.components) {
            var component = item as b_2
            val name = component.a
            if (name != null) {
                // Rebuilds the component with a factory wrapper bound to its name.
                val factory = ad.d_2(name, component, 1)
                // Every field except the sixth is copied across, so only the factory changes.
                component = b_2(name, component.b, component.c, component.d, component.e, factory, component.g)
            }
            components.add(component)
        }


            return components
    }

    /**
     * Returns the position just past the copied range; for example, offset 4 with length 10
     * returns 14.
     */
    override fun a(buffer: f4_2?, length: Int, dest: Any?, offset: Int): Int {
        buffer!!.E(offset, length, (dest as ByteArray))
        return offset + length
    }


    /**
     * Only kinds 21 and 22 have their own names; the constructors here set 15 or 16.
     */
    override fun toString(): String {
        return  when (kind) {
            21 -> {
                "EmptyAction"
            }
            22 -> {
                "IdentityFunction"
            }
            else -> {
                super.toString()
            }
        }
    }

    override fun findValueByNumber(number: Int): Internal.EnumLite? {
        return  when (kind) {
            2 -> {
                zc.u_2.b(number)
            }
            // Kind 3 maps only numbers 0 and 1 and returns null for any other number, as does the
            // default branch.
            3 -> {
                when (number) {
                    0 -> {
                        d0_2.NETWORK_CLIENT_ERROR_REASON_UNKNOWN

                    }
                    1 -> {
                        d0_2.GENERIC_CLIENT_ERROR

                    }

                    else ->null

                }

            }
            else->{
                when (number) {
                    0 -> {
                        u0_2.SOURCE_UNKNOWN

                    }
                    1 -> {
                        u0_2.FL_LEGACY_V1

                    }

                    else ->null

                }
            }

        }

    }

    override fun e(o: Any?): Int {
        return  (o as c1_2).c()
    }

    override fun d(o: Any?): Boolean {
      return    (o as c1_2).b()
    }

    /**
     * Returns its argument unchanged.
     */
    override fun apply_2(o: Any?): Any? {
        return o
    }


    /**
     * Always returns 443, whatever the kind.
     */
    override fun c(): Int {
       return 443
    }

    override fun run() {

    }

    /**
     * The source arguments are not read; they only select kind 15 or 16.
     */
    constructor(source: DefaultSource) : this(15)
    constructor(source: AlternateSource) : this(16)
    constructor(): this(15)

    companion object {

        // Creates MyApp on first use when none is stored, then returns the shared instance.
        fun getInstance():MyApp{
            if (MyApp.instance == null) {
                MyApp.instance = MyApp()
            }
            return MyApp.instance as MyApp
        }

        // Takes an even count of arguments as name and value pairs, so headersOf("Accept ", "
        // text/html") becomes the pair "Accept" and "text/html" after trimming. An odd count
        // throws IllegalArgumentException.
        fun headersOf(vararg namesAndValues: String): q_2 {
            if (namesAndValues.size % 2 != 0) {
                throw IllegalArgumentException("Expected alternating header names and values")
            }

            // Make a defensive copy and clean it up.
            val namesAndValues = namesAndValues.clone() as Array<String>
            for (i in namesAndValues.indices) {
                require(namesAndValues[i] != null) { "Headers cannot be null" }
                namesAndValues[i] = namesAndValues[i].trim()
            }

            // Validate the header names and values.
            for (i in namesAndValues.indices step 2) {
                val name: String = namesAndValues[i]
                val value: String = namesAndValues[i + 1]
                validateHeaderName(name)
                validateHeaderValue(value, name)
            }

            return q_2(*namesAndValues)
        }
        // Names must be non-empty, and each character must be visible ASCII from 0x21 to 0x7e, so
        // spaces and control characters are rejected.
        fun validateHeaderName(name: String) {
            if (name.isEmpty()) {
                throw IllegalArgumentException("name is empty")
            }
            for (i in name.indices) {
                val c = name[i]
                require(c.code in 0x21..0x7e) { ti.b_2.h("Unexpected char %#04x at %d in header name: %s", c.code, i, name) }
            }
        }

        // Values may also contain space and tab. The offending value is added to the error message
        // only when ti.b_2.p(name) returns false.
        fun validateHeaderValue(value: String, name: String) {
            for (i in 0 until value.length) {
                val c = value[i]
                require(c == '\t' || c.code in 0x20..0x7e) {(ti.b_2.h("Unexpected char %#04x at %d in %s value", c.code, i, name)
                        + if (ti.b_2.p(name)) "" else ": $value")}
            }
        }

        // With allowSpace false this finds where the next token starts; with true it finds where
        // that token ends. For "Sun, 06 Nov" from 0, the start is 0 and the end is 3, so the token
        // is "Sun".
        fun indexOfNonToken(s: String, pos: Int, limit: Int, allowSpace: Boolean): Int {
            for (i in pos until limit) {
                val c = s[i]
                // Control characters, non-ASCII characters, digits, letters and ':' count as date characters.
                val dateCharacter = (c < ' ' && c != '\t') || c >= '\u007f' ||
                        c in '0'..'9' || c in 'a'..'z' || c in 'A'..'Z' || c == ':'
                if (dateCharacter == !allowSpace) {
                    return i
                }
            }
            return limit
        }

        fun parseDateMillis(limit: Int, value: String): Long {
            var year = -1
            var month = -1
            var day = -1
            var hour = -1
            var minute = -1
            var second = -1

            var pos = indexOfNonToken(value, 0, limit, allowSpace = false)

            val dateTokenMatcher: Matcher = l_2.m.matcher(value)
            while (pos < limit) {
                val tokenEnd = indexOfNonToken(value, pos + 1, limit, allowSpace = true)
                dateTokenMatcher.region(pos, tokenEnd)
                // Each field is taken only from its first matching token; later tokens that would
                // match it again are skipped.
                if (hour == -1 && dateTokenMatcher.usePattern(l_2.m).matches()) {
                    hour = dateTokenMatcher.group(1).toInt()
                    minute = dateTokenMatcher.group(2).toInt()
                    second = dateTokenMatcher.group(3).toInt()
                } else if (day == -1 && dateTokenMatcher.usePattern(l_2.l).matches()) {
                    day = dateTokenMatcher.group(1).toInt()
                } else if (month == -1 && dateTokenMatcher.usePattern(l_2.k).matches()) {
                    val monthString = dateTokenMatcher.group(1).lowercase(Locale.US)
                    // month is the position of the matched text inside l_2.k's own pattern string,
                    // divided by 4.
                    month = l_2.k.pattern().indexOf(monthString) / 4
                } else if (year == -1 && dateTokenMatcher.usePattern(l_2.j).matches()) {
                    year = dateTokenMatcher.group(1).toInt()
                }
                pos = indexOfNonToken(value, tokenEnd + 1, limit, allowSpace = false)
            }

            // Convert two-digit years into four-digit years.
            if (year in 70..99) year += 1900
            // 94 becomes 1994 and 5 becomes 2005. Four-digit years stay as they are and must reach
            // at least 1601.
            if (year in 0..69) year += 2000
            require(year >= 1601)
            // Any field still at -1 or outside its range makes require throw
            // IllegalArgumentException.
            require(month != -1)
            require(day in 1..31)
            require(hour in 0..23)
            require(minute in 0..59)
            require(second in 0..59)

            val calendar: Calendar = GregorianCalendar(ti.b_2.e)
            // A non-lenient calendar throws when timeInMillis is read for an impossible date such
            // as day 31 in a 30-day month, instead of rolling it over.
            calendar.isLenient = false
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = month - 1
            calendar[Calendar.DAY_OF_MONTH] = day
            calendar[Calendar.HOUR_OF_DAY] = hour
            calendar[Calendar.MINUTE] = minute
            calendar[Calendar.SECOND] = second
            calendar[Calendar.MILLISECOND] = 0
            return calendar.timeInMillis
        }
    }


}
