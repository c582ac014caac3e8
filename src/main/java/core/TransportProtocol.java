package core;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TTransport;

/** The binary protocol on a connection's input transport. */
public class TransportProtocol extends TBinaryProtocol {
    public TransportProtocol(TTransport in, TTransport out) {
        super(in);
    }
}
