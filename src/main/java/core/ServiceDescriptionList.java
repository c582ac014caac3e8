/*
 * Reads a Thrift struct whose field 1 is a list of service descriptions into services, skipping
 * any other field.
 */
package core;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

/** A list of service descriptions as one Thrift struct (field 1). */
public class ServiceDescriptionList {
    public static final TField SERVICES_FIELD = new TField("services", TType.LIST, (short) 1);
    public List services;

    public void read(TProtocol p) throws TException {
        p.readStructBegin();
        for (TField f = p.readFieldBegin(); f.type != TType.STOP; f = p.readFieldBegin()) {
            // Both id and type must match, so a field 1 of another type is skipped rather than
            // misread.
            if (f.id == 1 && f.type == TType.LIST) {
                TList l = p.readListBegin();
                // services stays null when no field 1 arrives, and is replaced if field 1 appears
                // twice.
                services = new ArrayList(l.size);
                for (int i = 0; i < l.size; i++) {
                    // Each element is read into a new description, so the list holds distinct
                    // objects.
                    ServiceDescription d = new ServiceDescription();
                    d.read(p);
                    services.add(d);
                }
                p.readListEnd();
            } else {
                TProtocolUtil.skip(p, f.type);
            }
            p.readFieldEnd();
        }
        p.readStructEnd();
    }
}
