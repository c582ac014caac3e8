package core;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/** Makes clients of WhisperLink services: kind 0 the device manager; other kinds have no remote client here. */
public final class ClientFactory implements TServiceClientFactory<ClientFactory.DeviceManagerClient> {
    public final int kind;

    public ClientFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public DeviceManagerClient getClient(TProtocol prot) {
        return kind == 0 ? new DeviceManagerClient(prot, prot) : null;
    }

    @Override
    public DeviceManagerClient getClient(TProtocol in, TProtocol out) {
        return new DeviceManagerClient(in, out);
    }

    /** Calls a peer's device manager: send reports this device's services as found (servicesFound). */
    public static final class DeviceManagerClient extends TServiceClient implements ServiceClient {
        public DeviceManagerClient(TProtocol in, TProtocol out) {
            super(in, out);
        }

        @Override
        public void send(DeviceServicePair pair, String explorerId) throws TException {
            Wire args = new Wire();
            args.device = pair.device;
            args.services = pair.services;
            args.explorerId = explorerId;
            oprot_.writeMessageBegin(new TMessage("servicesFound", TMessageType.CALL, ++seqid_));
            args.write(oprot_);
            oprot_.writeMessageEnd();
            oprot_.getTransport().flush();
            TMessage reply = iprot_.readMessageBegin();
            if (reply.type == TMessageType.EXCEPTION) {
                TApplicationException x = TApplicationException.read(iprot_);
                iprot_.readMessageEnd();
                throw x;
            }
            iprot_.readStructBegin();
            while (iprot_.readFieldBegin().type != TType.STOP) {
                TProtocolUtil.skip(iprot_, TType.STRUCT);
            }
            iprot_.readStructEnd();
            iprot_.readMessageEnd();
        }
    }
}
