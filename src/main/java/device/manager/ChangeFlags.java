/*
 * Holds two booleans set by device merging and, as a Thrift protocol factory, passes them to each
 * new binary protocol it builds.
 */
package device.manager;

public final class ChangeFlags implements org.apache.thrift.protocol.TProtocolFactory {
    public boolean deviceChanged;
    public boolean inetChanged;

    public ChangeFlags(final int kind) {
        // Only kind 3 sets the second flag.
        this(false, kind == 3);
    }

    public ChangeFlags(final boolean deviceChanged, final boolean inetChanged) {
        this.deviceChanged = deviceChanged;
        this.inetChanged = inetChanged;
    }

    @Override
    public org.apache.thrift.protocol.TProtocol getProtocol(org.apache.thrift.transport.TTransport channel) {
        // deviceChanged becomes strict read and inetChanged strict write, following
        // TBinaryProtocol's argument order.
        return new org.apache.thrift.protocol.TBinaryProtocol(channel, this.deviceChanged, this.inetChanged);
    }
}
