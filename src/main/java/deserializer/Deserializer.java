package deserializer;

import org.apache.thrift.protocol.TProtocolFactory;

/** libthrift's TDeserializer with its protocol factory open to the caller. */
public class Deserializer {
    public final TProtocolFactory protocolFactory;

    public Deserializer(TProtocolFactory factory) {
        protocolFactory = factory;
    }
}
