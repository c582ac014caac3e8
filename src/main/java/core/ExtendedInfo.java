/*
 * Holds a device's vendor, model, OS, hardware and software versions plus a capabilities
 * dictionary, and reads and writes them as a Thrift struct with ids 1–7. read and write must agree
 * on ids and types: strings on 1–6 and a string-to-string map on 7.
 */
package core;

import java.util.HashMap;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/** A device's extra details: its capabilities. */
public class ExtendedInfo {
    public Capabilities capabilities;
    public String vendor;
    public String model;
    public String osName;
    public String osVersion;
    public String hardwareVersion;
    public String softwareVersion;

    public ExtendedInfo() {
    }

    /**
     * Copies the fields by reference, so the copy and the source share one Capabilities object and
     * its dictionary.
     */
    public ExtendedInfo(ExtendedInfo o) {
        capabilities = o.capabilities;
        vendor = o.vendor;
        model = o.model;
        osName = o.osName;
        osVersion = o.osVersion;
        hardwareVersion = o.hardwareVersion;
        softwareVersion = o.softwareVersion;
    }

    public static ExtendedInfo read(TProtocol p) throws TException {
        ExtendedInfo x = new ExtendedInfo();
        p.readStructBegin();
        for (TField f = p.readFieldBegin(); f.type != TType.STOP; f = p.readFieldBegin()) {
            switch (f.id) {
                case 1: x.vendor = p.readString(); break;
                case 2: x.model = p.readString(); break;
                case 3: x.osName = p.readString(); break;
                case 4: x.osVersion = p.readString(); break;
                case 5: x.hardwareVersion = p.readString(); break;
                case 6: x.softwareVersion = p.readString(); break;
                case 7: {
                    // The map header gives the entry count, and exactly that many key/value string
                    // pairs follow; a repeated key keeps the last value read.
                    TMap m = p.readMapBegin();
                    x.capabilities = new Capabilities();
                    // A new Capabilities and dictionary replace any earlier ones, so a second
                    // field 7 would overwrite the first.
                    x.capabilities.dictionary = new HashMap();
                    for (int i = 0; i < m.size; i++) x.capabilities.dictionary.put(p.readString(), p.readString());
                    p.readMapEnd();
                    break;
                }
                default: TProtocolUtil.skip(p, f.type);
            }
            p.readFieldEnd();
        }
        p.readStructEnd();
        return x;
    }

    /** The capabilities travel as their dictionary (field 7). */
    public void write(TProtocol p) throws TException {
        p.writeStructBegin(new TStruct("ExtendedInfo"));
        Structs.str(p, 1, vendor);
        Structs.str(p, 2, model);
        Structs.str(p, 3, osName);
        Structs.str(p, 4, osVersion);
        Structs.str(p, 5, hardwareVersion);
        Structs.str(p, 6, softwareVersion);
        // Structs.map skips a null dictionary, so capabilities without a dictionary produce no
        // field 7 and read back as null capabilities.
        if (capabilities != null) Structs.map(p, 7, capabilities.dictionary);
        p.writeFieldStop();
        p.writeStructEnd();
    }
}
