/*
 * Static helpers that translate between small 1-based int codes and names, map codes to numbers,
 * build strings and check for null. Name lookups return the literal string "null" for a code they
 * don't map. The numeric mappers and storageScopeName instead throw a NullPointerException through
 * throw null. parseHttpMethod and httpMethodName are inverses over codes 1 to 16, and
 * safeParseMethod wraps the first so that no match yields 0 instead of an exception.
 */
package app.settings;

import android.util.Log;
import android.view.View;

import java.nio.channels.ByteChannel;
import java.util.ArrayList;

import app.ui.BackCallbackFactory;
import app.util.EnumValues;

public abstract class EnumHelpers {
    /**
     * Code 0 and anything outside 1 to 3 give "null", which is a string, not a null reference.
     */
    public static String dataSourceName(int code) {
        if (code == 1) return "SOURCE";
        if (code == 2) return "TRANSFORMED";
        if (code == 3) return "NONE";
        return "null";
    }

    public static String runReasonName(int code) {
        if (code == 1) return "INITIALIZE";
        if (code == 2) return "SWITCH_TO_SOURCE_SERVICE";
        if (code == 3) return "DECODE_DATA";
        return "null";
    }

    public static String stageName(int code) {
        if (code == 1) return "INITIALIZE";
        if (code == 2) return "RESOURCE_CACHE";
        if (code == 3) return "DATA_CACHE";
        if (code == 4) return "SOURCE";
        if (code == 5) return "ENCODE";
        if (code == 6) return "FINISHED";
        return "null";
    }

    public static String constraintName(int code) {
        if (code == 1) return "UNKNOWN";
        if (code == 2) return "HORIZONTAL_DIMENSION";
        if (code == 3) return "VERTICAL_DIMENSION";
        if (code == 4) return "LEFT";
        if (code == 5) return "RIGHT";
        if (code == 6) return "TOP";
        if (code == 7) return "BOTTOM";
        if (code == 8) return "BASELINE";
        return "null";
    }
    /**
     * The match is exact and case-sensitive: "POST" gives 3, while "post" throws
     * IllegalArgumentException. httpMethodName(3) returns "POST" again.
     */
    public static int parseHttpMethod(String name) {
        if (name == null) throw new NullPointerException("Name is null");
        if (name.equals("GET")) return 1;
        if (name.equals("PUT")) return 2;
        if (name.equals("POST")) return 3;
        if (name.equals("DELETE")) return 4;
        if (name.equals("HEAD")) return 5;
        if (name.equals("OPTIONS")) return 6;
        if (name.equals("TRACE")) return 7;
        if (name.equals("CONNECT")) return 8;
        if (name.equals("PATCH")) return 9;
        if (name.equals("PROPFIND")) return 10;
        if (name.equals("PROPPATCH")) return 11;
        if (name.equals("MKCOL")) return 12;
        if (name.equals("MOVE")) return 13;
        if (name.equals("COPY")) return 14;
        if (name.equals("LOCK")) return 15;
        if (name.equals("UNLOCK")) return 16;
        // The message follows the format of Enum.valueOf, so callers that expect an enum lookup
        // failure see the same text.
        throw new IllegalArgumentException("No enum constant com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.core.server.protocols.http.request.Method." + name);
    }

    public static int[] newIntArray12() {
        return EnumValues.ofSize(12);
    }

    public static int[] newIntArray8() {
        return EnumValues.ofSize(8);
    }

    /**
     * Returns 0 for null or an unknown name. Because parseHttpMethod never returns 0, zero always
     * means no match.
     */
    public static int safeParseMethod(String name) {
        if (name == null) return 0;
        try { return parseHttpMethod(name); }
        catch (IllegalArgumentException ignored) { return 0; }
    }

    /**
     * Each code from 1 to 5 maps to code minus 1, for example 3 gives 2L.
     */
    public static long indexToLong(int code) {
        if (code == 1) return 0L;
        if (code == 2) return 1L;
        if (code == 3) return 2L;
        if (code == 4) return 3L;
        if (code == 5) return 4L;
        // throw null raises a NullPointerException for any other code.
        throw null;
    }

    /**
     * Codes 1 to 4 map to 128, 0, 192 and 64. Any other code throws a NullPointerException.
     */
    public static int indexToFlagBits(int code) {
        if (code == 1) return 128;
        if (code == 2) return 0;
        if (code == 3) return 192;
        if (code == 4) return 64;
        throw null;
    }

    /**
     * Code 1 maps to 65535, and codes 2 to 5 map to code minus 1, for example 4 gives 3.
     */
    public static int indexToLimit(int code) {
        if (code == 1) return 65535;
        if (code == 2) return 1;
        if (code == 3) return 2;
        if (code == 4) return 3;
        if (code == 5) return 4;
        throw null;
    }

    /**
     * Code 1 maps to 65535, and codes 2 to 12 map to code minus 2, for example 12 gives 10.
     */
    public static int indexToOffset(int code) {
        if (code == 1) return 65535;
        if (code == 2) return 0;
        if (code == 3) return 1;
        if (code == 4) return 2;
        if (code == 5) return 3;
        if (code == 6) return 4;
        if (code == 7) return 5;
        if (code == 8) return 6;
        if (code == 9) return 7;
        if (code == 10) return 8;
        if (code == 11) return 9;
        if (code == 12) return 10;
        throw null;
    }

    /**
     * Shifts value by origin, scales it, then adds offset. For example value 5, origin 1, scale 2
     * and offset 3 give (5-1)*2+3 = 11.
     */
    public static float scaleOffset(float value, float origin, float scale, float offset) {
        return (value - origin) * scale + offset;
    }

    /**
     * Int arithmetic wraps on overflow. For example, "ab".hashCode() is 3105, so seed 1 and factor
     * 2 give 6212. A null text throws a NullPointerException.
     */
    public static int hashCombine(String text, int seed, int factor) {
        return (text.hashCode() + seed) * factor;
    }
    /**
     * offset is meant to be negative: with size 5, offset -1 returns index 4, the last element.
     * Offset 0 or a positive offset throws IndexOutOfBoundsException.
     */
    public static Object elementFromEnd(ArrayList list, int offset) {
        return list.get(list.size() + offset);
    }

    /**
     * For example ("x", 5) gives "x5".
     */
    public static String concatInt(String text, int number) {
        return new StringBuilder(text).append(number).toString();
    }

    public static String concatIntString(String text, int number, String suffix) {
        return new StringBuilder(text).append(number).append(suffix).toString();
    }
    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Appends to the caller's builder and returns its whole contents, not just the appended part.
     */
    public static String appendIntAndString(StringBuilder builder, int number, String text) {
        builder.append(number);
        builder.append(text);
        return builder.toString();
    }

    public static StringBuilder buildLongString(String text, long number, String suffix) {
        return new StringBuilder(text).append(number).append(suffix);
    }

    /**
     * capacity only sizes the StringBuilder's initial buffer and does not limit the logged text.
     */
    public static void logWarning(int capacity, String text, int number, String tag) {
        Log.w(tag, new StringBuilder(capacity).append(text).append(number).toString());
    }

    // Only null passes; any other value is rejected as an invalid cast.
    public static void checkViewNull(View v) {
        if (v != null) throw new ClassCastException();
    }

    /**
     * Same rule as checkViewNull, applied to any Object.
     */
    public static void checkNullObject(Object o) {
        if (o != null) throw new ClassCastException();
    }

    /**
     * Mutates the caller's builder in place, appending a, b and c in that order.
     */
    public static void appendThree(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }

    public static void appendFour(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static void checkChannelNull(ByteChannel channel) {
        if (channel != null) throw new ClassCastException();
    }

    public static void checkNullRef(BackCallbackFactory ref) {
        if (ref != null) throw new ClassCastException();
    }
    /**
     * Unlike the name lookups, an unmapped code here throws a NullPointerException instead of
     * returning "null".
     */
    public static String storageScopeName(int code) {
        if (code == 1) return "AppLocal";
        if (code == 2) return "DeviceGlobal";
        if (code == 3) return "Default";
        throw null;
    }

    /**
     * Codes 1 to 5 map to names, and any other code gives the string "null".
     */
    public static String updateOpName(int code) {
        if (code == 1) return "Remove";
        if (code == 2) return "Update";
        if (code == 3) return "Add";
        if (code == 4) return "RegisterServiceType";
        if (code == 5) return "Noop";
        return "null";
    }

    public static String optionCodeName(int code) {
        if (code == 1) return "Unknown";
        if (code == 2) return "LLQ";
        if (code == 3) return "UL";
        if (code == 4) return "NSID";
        if (code == 5) return "Owner";
        return "null";
    }

    /**
     * Code 1 is "Unknown", so NoError is code 2 and each later name sits one above its position in
     * the list.
     */
    public static String rcodeName(int code) {
        if (code == 1) return "Unknown";
        if (code == 2) return "NoError";
        if (code == 3) return "FormErr";
        if (code == 4) return "ServFail";
        if (code == 5) return "NXDomain";
        if (code == 6) return "NotImp";
        if (code == 7) return "Refused";
        if (code == 8) return "YXDomain";
        if (code == 9) return "YXRRSet";
        if (code == 10) return "NXRRSet";
        if (code == 11) return "NotAuth";
        if (code == 12) return "NotZone";
        return "null";
    }

    /**
     * Codes 1 to 10 map to names in order, and anything else gives the string "null".
     */
    public static String jsonTokenName(int code) {
        if (code == 1) return "BEGIN_ARRAY";
        if (code == 2) return "END_ARRAY";
        if (code == 3) return "BEGIN_OBJECT";
        if (code == 4) return "END_OBJECT";
        if (code == 5) return "NAME";
        if (code == 6) return "STRING";
        if (code == 7) return "NUMBER";
        if (code == 8) return "BOOLEAN";
        if (code == 9) return "NULL";
        if (code == 10) return "END_DOCUMENT";
        return "null";
    }

    /**
     * Same order as parseHttpMethod, so httpMethodName(parseHttpMethod(n)) returns n for all 16
     * names.
     */
    public static String httpMethodName(int code) {
        if (code == 1) return "GET";
        if (code == 2) return "PUT";
        if (code == 3) return "POST";
        if (code == 4) return "DELETE";
        if (code == 5) return "HEAD";
        if (code == 6) return "OPTIONS";
        if (code == 7) return "TRACE";
        if (code == 8) return "CONNECT";
        if (code == 9) return "PATCH";
        if (code == 10) return "PROPFIND";
        if (code == 11) return "PROPPATCH";
        if (code == 12) return "MKCOL";
        if (code == 13) return "MOVE";
        if (code == 14) return "COPY";
        if (code == 15) return "LOCK";
        if (code == 16) return "UNLOCK";
        return "null";
    }
}
