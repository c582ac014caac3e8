/*
 * Static helpers with no shared state. They cover int-to-label and int-to-int lookups keyed from
 * 1, StringBuilder-based concatenation, mutable and synchronized collection factories, error
 * logging and closing a Thrift message. Label lookups return the literal string "null" outside
 * their range. toPriority, modeName, flagsFor, codeFor and classFor throw a NullPointerException
 * instead.
 */
package app.jmdns;

import android.util.Log;

import androidx.fragment.app.Fragment;

import org.apache.thrift.protocol.TProtocol;

import app.util.EnumValues;

import org.apache.thrift.TException;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class MdnsUtils {
    /**
     * A null errorMessage is appended as "null", but a null messagePrefix makes the StringBuilder
     * constructor throw.
     */
    public static void logError(String messagePrefix, String errorMessage, String logTag) {
        StringBuilder message = new StringBuilder(messagePrefix)
                .append(errorMessage);
        Log.e(
                logTag,
                message.toString()
        );
    }

    /**
     * Maps 1..5 to fixed labels, e.g. 3 gives "UL"; 0, 6 or negatives give the string "null", not
     * a null reference.
     */
    public static String ownerName(int owner) {
        if (owner == 1) {
            return "Unknown";
        }
        if (owner == 2) {
            return "LLQ";
        }
        if (owner == 3) {
            return "UL";
        }
        if (owner == 4) {
            return "NSID";
        }
        if (owner == 5) {
            return "Owner";
        }
        return "null";
    }

    /**
     * Maps 1..12 to twelve labels in order, e.g. 2 gives "NoError" and 12 gives "NotZone";
     * anything else gives "null".
     */
    public static String responseCodeName(int status) {
        if (status == 1) {
            return "Unknown";
        }
        if (status == 2) {
            return "NoError";
        }
        if (status == 3) {
            return "FormErr";
        }
        if (status == 4) {
            return "ServFail";
        }
        if (status == 5) {
            return "NXDomain";
        }
        if (status == 6) {
            return "NotImp";
        }
        if (status == 7) {
            return "Refused";
        }
        if (status == 8) {
            return "YXDomain";
        }
        if (status == 9) {
            return "YXRRSet";
        }
        if (status == 10) {
            return "NXRRSet";
        }
        if (status == 11) {
            return "NotAuth";
        }
        if (status == 12) {
            return "NotZone";
        }
        return "null";
    }

    /**
     * Only 1 and 2 are named; every other value returns "null".
     */
    public static String backoffPolicyName(int policy) {
        if (policy == 1) {
            return "EXPONENTIAL";
        }
        if (policy == 2) {
            return "LINEAR";
        }
        return "null";
    }

    public static String workRequestActionName(int action) {
        if (action == 1) {
            return "RUN_AS_NON_EXPEDITED_WORK_REQUEST";
        }
        if (action == 2) {
            return "DROP_WORK_REQUEST";
        }
        return "null";
    }

    /**
     * Asks EnumValues for size twelve, the same count as the cases in responseCodeName and
     * classFor.
     */
    public static int[] _values() {
        return EnumValues.ofSize(12);
    }

    /**
     * Returns 1..4 unchanged; throw null raises a NullPointerException for any other value, so
     * callers must stay in that range.
     */
    public static int toPriority(int value) {
        if (value == 1) {
            return 1;
        }
        if (value == 2) {
            return 2;
        }
        if (value == 3) {
            return 3;
        }
        if (value == 4) {
            return 4;
        }
        throw null;
    }

    /**
     * Unlike the label lookups above, an unknown value throws a NullPointerException instead of
     * returning "null".
     */
    public static String modeName(int value) {
        if (value == 1) {
            return "BASE";
        }
        if (value == 2) {
            return "REALTIME";
        }
        throw null;
    }

    /**
     * Each of 1..4 maps to a multiple of 64: 1 gives 128, 2 gives 0, 3 gives 192 and 4 gives 64.
     */
    public static int flagsFor(int value) {
        if (value == 1) {
            return 128;
        }
        if (value == 2) {
            return 0;
        }
        if (value == 3) {
            return 192;
        }
        if (value == 4) {
            return 64;
        }
        throw null;
    }

    /**
     * 1 gives 65535, and 2..5 give one less than the input, e.g. 4 gives 3.
     */
    public static int codeFor(int value) {
        if (value == 1) {
            return 65535;
        }
        if (value == 2) {
            return 1;
        }
        if (value == 3) {
            return 2;
        }
        if (value == 4) {
            return 3;
        }
        if (value == 5) {
            return 4;
        }
        throw null;
    }

    /**
     * Same shape as codeFor over 1..12: 1 gives 65535 and n in 2..12 gives n - 2, e.g. 12 gives
     * 10.
     */
    public static int classFor(int value) {
        if (value == 1) {
            return 65535;
        }
        if (value == 2) {
            return 0;
        }
        if (value == 3) {
            return 1;
        }
        if (value == 4) {
            return 2;
        }
        if (value == 5) {
            return 3;
        }
        if (value == 6) {
            return 4;
        }
        if (value == 7) {
            return 5;
        }
        if (value == 8) {
            return 6;
        }
        if (value == 9) {
            return 7;
        }
        if (value == 10) {
            return 8;
        }
        if (value == 11) {
            return 9;
        }
        if (value == 12) {
            return 10;
        }
        throw null;
    }

    /**
     * Multiplies, then divides as integers, then adds: (3, 5, 2, 1) gives 15 / 2 = 7, plus 1 is 8.
     * The product can overflow int before the division, and c of 0 throws ArithmeticException.
     */
    public static int scaleAndOffset(int a, int b, int c, int d) {
        return a * b / c * 1 + d;
    }

    /**
     * Alternates strings and ints, e.g. ("a", 1, "-", 2) gives "a1-2".
     */
    public static String concatMixed4(String startDevice, int start, String s, int end) {
        StringBuilder sb = new StringBuilder(startDevice)
                .append(start)
                .append(s)
                .append(end);
        return sb.toString();
    }

    public static String concatMixed5(String startDevice, int fromIndex, String startDevice1, int start, String s1) {
        StringBuilder sb = new StringBuilder(startDevice)
                .append(fromIndex)
                .append(startDevice1)
                .append(start)
                .append(s1);
        return sb.toString();
    }

    /**
     * The Fragment is appended through its toString, or as "null".
     */
    public static String concatWithFragment(String type, Fragment instance, String environment) {
        StringBuilder sb = new StringBuilder(type)
                .append(instance)
                .append(environment);
        return sb.toString();
    }

    public static String concat2(String s, String a) {
        return s + a;
    }

    public static String concat3(String s, String a, String b) {
        StringBuilder sb = new StringBuilder(s)
                .append(a)
                .append(b);
        return sb.toString();
    }

    public static String concat4(String s, String a, String b, String localInet4Address) {
        StringBuilder sb = new StringBuilder(s)
                .append(a)
                .append(b)
                .append(localInet4Address);
        return sb.toString();
    }

    /**
     * Mutates the caller's builder and returns its whole contents, not only the parts added here.
     */
    public static String appendLongAndString(StringBuilder sb, long time, String s) {
        sb.append(time);
        sb.append(s);
        return sb.toString();
    }

    public static String appendTwo(StringBuilder sb, String s, String a) {
        sb.append(s);
        sb.append(a);
        return sb.toString();
    }

    public static String appendThree(StringBuilder sb, String s, String a, String b) {
        sb.append(s);
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /**
     * The int sets only the builder's initial capacity; just the four strings appear in its text.
     */
    public static StringBuilder newBuilderWithCapacity(int a, String s, String a1, String mDnsLocalhostIPv4, String s1) {
        StringBuilder sb = new StringBuilder(a)
                .append(s)
                .append(a1)
                .append(mDnsLocalhostIPv4)
                .append(s1);
        return sb;
    }

    /**
     * Returns the builder itself, unlike the concat methods, so callers can keep appending.
     */
    public static StringBuilder newBuilder(String s) {
        StringBuilder sb = new StringBuilder()
                .append(s);
        return sb;
    }

    public static StringBuilder newBuilderWithInt(String s, int a, String s1) {
        StringBuilder sb = new StringBuilder(s)
                .append(a)
                .append(s1);
        return sb;
    }

    public static StringBuilder newBuilderWithInts(String s, int a, String s1, int b, String s2) {
        StringBuilder sb = new StringBuilder(s)
                .append(a)
                .append(s1)
                .append(b)
                .append(s2);
        return sb;
    }

    public static StringBuilder newBuilderTwo(String s, String a) {
        StringBuilder sb = new StringBuilder()
                .append(s)
                .append(a);
        return sb;
    }

    public static StringBuilder newBuilderThree(String s, String a, String b) {
        StringBuilder sb = new StringBuilder(s)
                .append(a)
                .append(b);
        return sb;
    }

    /**
     * createOrResetService passes the prefix, serviceId, ",", uuid and ",", then appends the hash
     * and counter to the returned builder.
     */
    public static StringBuilder newBuilderFour(String type, String mInstanceName, String s, String o, String s1) {
        StringBuilder sb = new StringBuilder(type)
                .append(mInstanceName)
                .append(s)
                .append(o)
                .append(s1);
        return sb;
    }

    /**
     * Returns a mutable HashMap, so createOrResetService can keep adding TXT properties to it.
     */
    public static HashMap singletonMap(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /**
     * Each call wraps a new empty HashMap, so no state is shared between results.
     */
    public static Map synchronizedMap() {
        return Collections.synchronizedMap(new HashMap());
    }

    public static Set synchronizedSet() {
        return Collections.synchronizedSet(new HashSet());
    }

    /**
     * The three calls run in this order. A TException from one skips the calls after it.
     */
    public static void stopAndFlush(TProtocol connectionInfo) throws TException {
        connectionInfo.writeFieldStop();
        connectionInfo.writeStructEnd();
        connectionInfo.writeMessageEnd();
    }
}
