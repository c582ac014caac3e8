package serializer;

import java.io.ByteArrayOutputStream;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.transport.TIOStreamTransport;

/** libthrift's TSerializer with its buffer and protocol open to the caller. */
public class Serializer {
    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    public final TProtocol protocol;

    public Serializer(TProtocolFactory factory) {
        protocol = factory.getProtocol(new TIOStreamTransport(buffer));
    }
}
