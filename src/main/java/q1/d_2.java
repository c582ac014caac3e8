/*
 * Keeps preferences by name in insertion order and serializes them with DataOutputStream. The
 * layout is an int count, then for each entry its name as UTF, a case byte, and a value encoded by
 * that case. m reads the same layout back, so the read and write switches must treat each case
 * number alike. a measures the size by writing to a throwaway buffer; c writes into a p_2's
 * stream, and l wraps a fresh empty instance in a MessageBuilder.
 */
package q1;

import androidx.datastore.preferences.protobuf.i0_2;
import androidx.datastore.preferences.protobuf.p_2;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The preferences file: values by name, written as a count, then each name, case and value. */
public final class d_2 {
    /**
     * Insertion order fixes the written order; j and k hand out this live map, not a copy.
     */
    private final Map<String, h_2> preferences = new LinkedHashMap<>();

    public static MessageBuilder l() {
        return new MessageBuilder(new d_2());
    }

    public static Map<String, h_2> j(d_2 map) {
        return map.preferences;
    }

    public Map<String, h_2> k() {
        return preferences;
    }

    /** The size in bytes of the written form. */
    public int a() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            write(new DataOutputStream(bytes));
        } catch (IOException e) {
            // Writing to an in-memory buffer is not expected to fail, so any IOException becomes
            // unchecked.
            throw new IllegalStateException(e);
        }
        // Example: one entry "a" holding true takes 4 count bytes, 3 for the UTF name, 1 case byte
        // and 1 boolean byte, so 9.
        return bytes.size();
    }

    public void c(p_2 stream) throws IOException {
        write(stream.out);
    }

    private void write(DataOutputStream out) throws IOException {
        out.writeInt(preferences.size());
        for (Map.Entry<String, h_2> e : preferences.entrySet()) {
            h_2 v = e.getValue();
            out.writeUTF(e.getKey());
            out.writeByte(v.valueCase);
            switch (v.valueCase) {
                case 1: out.writeBoolean((Boolean) v.value); break;
                case 2: out.writeFloat((Float) v.value); break;
                case 3: out.writeInt((Integer) v.value); break;
                case 4: out.writeLong((Long) v.value); break;
                case 5: out.writeUTF((String) v.value); break;
                case 6:
                    // A string set is written as its own int count followed by each string.
                    List<String> strings = ((f_2) v.value).l();
                    out.writeInt(strings.size());
                    for (String s : strings) out.writeUTF(s);
                    break;
                case 7: out.writeDouble((Double) v.value); break;
                // An unknown case writes only the name and case byte; m likewise reads no value
                // for it, so the stream stays aligned.
                default: break;
            }
        }
    }

    /** Reads the written form; a malformed stream throws i0_2. */
    public static d_2 m(InputStream input) throws i0_2 {
        d_2 map = new d_2();
        try {
            DataInputStream in = new DataInputStream(input);
            // Input with no bytes available yields an empty map instead of failing on the count.
            if (in.available() == 0) return map;
            // A count of zero or below reads no entries.
            for (int n = in.readInt(); n > 0; n--) {
                String key = in.readUTF();
                h_2 v = new h_2();
                v.valueCase = in.readByte();
                switch (v.valueCase) {
                    case 1: v.value = in.readBoolean(); break;
                    case 2: v.value = in.readFloat(); break;
                    case 3: v.value = in.readInt(); break;
                    case 4: v.value = in.readLong(); break;
                    case 5: v.value = in.readUTF(); break;
                    case 6:
                        f_2 set = new f_2();
                        for (int k = in.readInt(); k > 0; k--) set.l().add(in.readUTF());
                        v.value = set;
                        break;
                    case 7: v.value = in.readDouble(); break;
                    default: break;
                }
                // A repeated name replaces the earlier value but keeps its first position in the
                // map.
                map.preferences.put(key, v);
            }
        } catch (IOException e) {
            // Truncated or badly encoded input is rethrown as i0_2 carrying the original
            // exception's text.
            throw new i0_2(e.toString());
        }
        return map;
    }
}
