/*
 * Describes a service a device offers and reads and writes it as a Thrift struct with ids 1–10.
 * issetFlags records which numeric fields were given: index 0 is accessLevel, 1 security, 2 flags
 * and 3 version. Identity, used by equals and so by Subscription matching, depends only on
 * serviceId, accessLevel, security, flags and version.
 */
package core;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/** A service a device offers: its id, access level, security and flags, version. */
public class ServiceDescription {
    public String serviceId;
    public int accessLevel;
    public int security;
    public int flags;
    public short version;
    public short minVersion;
    public String label;
    public int category;
    public int capabilities;
    public int modes;
    /**
     * Only indexes 0 to 3 are set in this class.
     */
    public boolean[] issetFlags = new boolean[5];

    public ServiceDescription() {
    }

    public ServiceDescription(String serviceId, int accessLevel, short version) {
        this.serviceId = serviceId;
        this.accessLevel = accessLevel;
        this.version = version;
        // Marks accessLevel and version as set; security and flags stay 0 and unset.
        issetFlags[0] = true;
        issetFlags[3] = true;
    }

    public ServiceDescription(ServiceDescription o) {
        serviceId = o.serviceId;
        accessLevel = o.accessLevel;
        security = o.security;
        flags = o.flags;
        version = o.version;
        minVersion = o.minVersion;
        label = o.label;
        category = o.category;
        capabilities = o.capabilities;
        modes = o.modes;
        // Clones the flag array, so changing the copy's flags leaves the source unaffected.
        issetFlags = o.issetFlags.clone();
    }

    public boolean matches(ServiceDescription o) {
        // Label, minVersion, category, capabilities and modes are ignored, so descriptions that
        // differ only in those fields are equal.
        return o != null && StringUtils.isEqual(serviceId, o.serviceId) && accessLevel == o.accessLevel
                && security == o.security && flags == o.flags && version == o.version;
    }

    @Override
    public boolean equals(Object o) { return o instanceof ServiceDescription && matches((ServiceDescription) o); }

    /**
     * Hashes serviceId alone, which stays consistent with equals because equal descriptions share
     * a serviceId; a null serviceId hashes to 0.
     */
    @Override
    public int hashCode() { return serviceId == null ? 0 : serviceId.hashCode(); }

    /**
     * Fills this object in place, so fields absent from the input keep their earlier values; only
     * fields 2–5 set isset flags.
     */
    public void read(TProtocol p) throws TException {
        p.readStructBegin();
        for (TField f = p.readFieldBegin(); f.type != TType.STOP; f = p.readFieldBegin()) {
            switch (f.id) {
                case 1: serviceId = p.readString(); break;
                case 2: accessLevel = p.readI32(); issetFlags[0] = true; break;
                case 3: security = p.readI32(); issetFlags[1] = true; break;
                case 4: flags = p.readI32(); issetFlags[2] = true; break;
                case 5: version = p.readI16(); issetFlags[3] = true; break;
                case 6: label = p.readString(); break;
                case 7: minVersion = p.readI16(); break;
                case 8: category = p.readI32(); break;
                case 9: capabilities = p.readI32(); break;
                case 10: modes = p.readI32(); break;
                default: TProtocolUtil.skip(p, f.type);
            }
            p.readFieldEnd();
        }
        p.readStructEnd();
    }

    public void write(TProtocol p) throws TException {
        // Every numeric field is written even if it was never set, so a default 0 is read back as
        // a present value; null strings are omitted.
        p.writeStructBegin(new TStruct("Description"));
        Structs.str(p, 1, serviceId);
        Structs.i32(p, 2, accessLevel);
        Structs.i32(p, 3, security);
        Structs.i32(p, 4, flags);
        Structs.i16(p, 5, version);
        Structs.str(p, 6, label);
        Structs.i16(p, 7, minVersion);
        Structs.i32(p, 8, category);
        Structs.i32(p, 9, capabilities);
        Structs.i32(p, 10, modes);
        p.writeFieldStop();
        p.writeStructEnd();
    }

    @Override
    public String toString() { return "Description(" + serviceId + "," + accessLevel + "," + security + "," + flags + "," + version + ")"; }
}
