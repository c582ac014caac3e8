package core;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TType;

/** Field writers shared by the data model's Thrift read/write. */
final class Structs {
    static void str(TProtocol p, int id, String v) throws TException {
        if (v == null) return;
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
}
