/*
 * Encodes and decodes a struct of device (id 1), a list of service descriptions (id 2) and an
 * explorer id (id 3). write needs device and services to be non-null, while a null explorer id is
 * simply left out.
 */
package core;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/** The device manager's call arguments (device, services, explorer id) as one Thrift struct. */
public final class Wire {
    public Device device;
    public List services;
    public String explorerId;

    public void write(TProtocol p) throws TException {
        p.writeStructBegin(new TStruct("args"));
        p.writeFieldBegin(new TField("device", TType.STRUCT, (short) 1));
        device.write(p);
        p.writeFieldEnd();
        p.writeFieldBegin(new TField("services", TType.LIST, (short) 2));
        // The list header carries the element type and count first, and every element must be a
        // ServiceDescription or the cast fails.
        p.writeListBegin(new TList(TType.STRUCT, services.size()));
        for (Object s : services) ((ServiceDescription) s).write(p);
        p.writeListEnd();
        p.writeFieldEnd();
        Structs.str(p, 3, explorerId);
        p.writeFieldStop();
        p.writeStructEnd();
    }

    public void read(TProtocol p) throws TException {
        p.readStructBegin();
        for (TField f = p.readFieldBegin(); f.type != TType.STOP; f = p.readFieldBegin()) {
            // A field is accepted only when both its id and type match; anything else, including a
            // known id with the wrong type, is skipped.
            if (f.id == 1 && f.type == TType.STRUCT) {
                device = new Device();
                device.read(p);
            } else if (f.id == 2 && f.type == TType.LIST) {
                TList l = p.readListBegin();
                // The list is sized from the header count, then filled with a new description for
                // each element.
                services = new ArrayList(l.size);
                for (int i = 0; i < l.size; i++) {
                    ServiceDescription d = new ServiceDescription();
                    d.read(p);
                    services.add(d);
                }
                p.readListEnd();
            } else if (f.id == 3 && f.type == TType.STRING) {
                explorerId = p.readString();
            } else {
                TProtocolUtil.skip(p, f.type);
            }
            p.readFieldEnd();
        }
        p.readStructEnd();
    }
}
