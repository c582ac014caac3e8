/*
 * Writes single Thrift fields for the data model's write methods, each as a field header, value
 * and field end. Strings, nested structs and maps are left out when null, while i32 and i16 always
 * write, so readers see those numbers as present.
 */
package core;

import java.util.Map;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TType;

/** Field writers shared by the data model's Thrift read/write. */
final class Structs {
    static void str(TProtocol p, int id, String v) throws TException {
        if (v == null) return;
        // The field name is left empty because the binary protocol writes only the id and type,
        // not the name.
        p.writeFieldBegin(new TField("", TType.STRING, (short) id));
        p.writeString(v);
        p.writeFieldEnd();
    }

    static void i32(TProtocol p, int id, int v) throws TException {
        p.writeFieldBegin(new TField("", TType.I32, (short) id));
        p.writeI32(v);
        p.writeFieldEnd();
    }

    static void i16(TProtocol p, int id, short v) throws TException {
        p.writeFieldBegin(new TField("", TType.I16, (short) id));
        p.writeI16(v);
        p.writeFieldEnd();
    }

    /** A nested struct as field id (skipped when null): a Device, ServiceDescription, DeviceInfo or ExtendedInfo. */
    static void struct(TProtocol p, int id, Object v) throws TException {
        if (v == null) return;
        p.writeFieldBegin(new TField("", TType.STRUCT, (short) id));
        // The type is chosen by instanceof, and any other type reaches the ExtendedInfo cast and
        // throws ClassCastException.
        if (v instanceof Device) ((Device) v).write(p);
        else if (v instanceof ServiceDescription) ((ServiceDescription) v).write(p);
        else if (v instanceof DeviceInfo) ((DeviceInfo) v).write(p);
        else ((ExtendedInfo) v).write(p);
        p.writeFieldEnd();
    }

    /** A string-to-string map as field id (skipped when null). */
    static void map(TProtocol p, int id, Map m) throws TException {
        if (m == null) return;
        p.writeFieldBegin(new TField("", TType.MAP, (short) id));
        // The header declares m.size() entries before they are written, and every key and value
        // must be a String or the cast fails.
        p.writeMapBegin(new TMap(TType.STRING, TType.STRING, m.size()));
        for (Object o : m.entrySet()) {
            p.writeString((String) ((Map.Entry) o).getKey());
            p.writeString((String) ((Map.Entry) o).getValue());
        }
        p.writeMapEnd();
        p.writeFieldEnd();
    }
}
