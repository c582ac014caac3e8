/*
 * Carries a device's make, model and OS strings plus an optional capabilities version, and
 * converts them to and from a Thrift struct. read and write use the same ids 1–5, so the two must
 * change together.
 */
package core;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/** Make, model and OS of a device. */
public class DeviceInfo {
    public String manufacturer;
    public String model;
    public String osVersion;
    public String osBuild;
    public DeviceCapabilities capabilities;

    public DeviceInfo(String manufacturer, String model, String osVersion, String osBuild) {
        this.manufacturer = manufacturer;
        this.model = model;
        this.osVersion = osVersion;
        this.osBuild = osBuild;
    }

    public static DeviceInfo read(TProtocol p) throws TException {
        DeviceInfo d = new DeviceInfo(null, null, null, null);
        p.readStructBegin();
        // The loop runs until the STOP field, and every field, including skipped ones, is closed
        // with readFieldEnd to keep the protocol in step.
        for (TField f = p.readFieldBegin(); f.type != TType.STOP; f = p.readFieldBegin()) {
            switch (f.id) {
                case 1: d.manufacturer = p.readString(); break;
                case 2: d.model = p.readString(); break;
                case 3: d.osVersion = p.readString(); break;
                case 4: d.osBuild = p.readString(); break;
                case 5: {
                    // Field 5 holds only the version; a new DeviceCapabilities is made, and its
                    // first isset flag marks the version as present.
                    d.capabilities = new DeviceCapabilities();
                    d.capabilities.version = p.readI32();
                    d.capabilities.issetFlags[0] = true;
                    break;
                }
                // Unknown ids are skipped by their wire type, so input with extra fields still
                // parses.
                default: TProtocolUtil.skip(p, f.type);
            }
            p.readFieldEnd();
        }
        p.readStructEnd();
        return d;
    }

    /** The capabilities travel as their version (field 5). */
    public void write(TProtocol p) throws TException {
        p.writeStructBegin(new TStruct("DeviceInfo"));
        // Null strings are left out entirely, so a null field reads back as null.
        Structs.str(p, 1, manufacturer);
        Structs.str(p, 2, model);
        Structs.str(p, 3, osVersion);
        Structs.str(p, 4, osBuild);
        if (capabilities != null) Structs.i32(p, 5, capabilities.version);
        p.writeFieldStop();
        p.writeStructEnd();
    }
}
