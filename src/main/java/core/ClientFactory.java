/*
 * Builds Thrift clients that write a call's arguments to an output protocol and read the reply
 * from an input protocol. getClient picks the client class by kind. Both clients give each call a
 * number from the inherited seqid_, flush the transport, and then block in receive until the peer
 * answers. receive turns an exception reply into a thrown TApplicationException and discards any
 * result, so a call that returns normally means the peer answered without an exception.
 */
package core;

import java.util.List;
import java.util.Map;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Makes clients of WhisperLink services: kind 0 the device manager; kinds 1 and 2 a listener, called
 * as the registrar's listener and as endpoint discovery's.
 */
public final class ClientFactory implements TServiceClientFactory<TServiceClient> {
    public final int kind;

    public ClientFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public TServiceClient getClient(TProtocol prot) {
        // A single protocol serves both directions, reading replies and writing calls.
        return getClient(prot, prot);
    }

    @Override
    public TServiceClient getClient(TProtocol in, TProtocol out) {
        // Any kind other than 0, for example 1, 2 or 7, yields a ListenerClient.
        return kind == 0 ? new DeviceManagerClient(in, out) : new ListenerClient(in, out);
    }

    /** Reads a call's reply: an exception is thrown, a result is skipped. */
    static void receive(TProtocol iprot) throws TException {
        TMessage reply = iprot.readMessageBegin();
        if (reply.type == TMessageType.EXCEPTION) {
            // The exception is read and the message ended before the throw, which leaves the input
            // at the start of the next message.
            TApplicationException x = TApplicationException.read(iprot);
            iprot.readMessageEnd();
            throw x;
        }
        iprot.readStructBegin();
        // The loop reads field headers until STOP and hands each field to skip, keeping nothing of
        // the result.
        while (iprot.readFieldBegin().type != TType.STOP) {
            TProtocolUtil.skip(iprot, TType.STRUCT);
        }
        iprot.readStructEnd();
        iprot.readMessageEnd();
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
            // Pre-incrementing gives every call a new sequence number, starting at 1 for a new
            // client's first call.
            oprot_.writeMessageBegin(new TMessage("servicesFound", TMessageType.CALL, ++seqid_));
            args.write(oprot_);
            oprot_.writeMessageEnd();
            // The flush sends the buffered call first; without it, receive could wait for a reply
            // to a request the peer never got.
            oprot_.getTransport().flush();
            receive(iprot_);
        }
    }

    /**
     * Calls a listener service. Each call's arguments: device (1), description (2), explorer id (3),
     * filter (4) and results (5, each a device and a description).
     */
    public static final class ListenerClient extends TServiceClient implements RegistrarListener, EndpointListener {
        public ListenerClient(TProtocol in, TProtocol out) {
            super(in, out);
        }

        @Override
        public void onServiceAdded(Device device, ServiceDescription description, String explorerId) throws TException {
            // Only device, description and explorer id are passed; filter and results stay null.
            call("onServiceAdded", device, description, explorerId, null, null);
        }

        @Override
        public void onServiceRemoved(Device device, ServiceDescription description, String explorerId) throws TException {
            call("onServiceRemoved", device, description, explorerId, null, null);
        }

        @Override
        public void onDiscoverableStarted(String explorerId) throws TException {
            // The discoverable calls carry only the explorer id.
            call("onDiscoverableStarted", null, null, explorerId, null, null);
        }

        @Override
        public void onDiscoverableStopped(String explorerId) throws TException {
            call("onDiscoverableStopped", null, null, explorerId, null, null);
        }

        @Override
        public void servicesUpdate(Map filter, List discoveryResults) throws TException {
            call("servicesUpdate", null, null, null, filter, discoveryResults);
        }

        @Override
        public void refreshComplete(Map filter) throws TException {
            // With results null, call leaves out field 5 entirely.
            call("refreshComplete", null, null, null, filter, null);
        }

        private void call(String method, Device device, ServiceDescription description, String explorerId, Map filter,
                          List results) throws TException {
            oprot_.writeMessageBegin(new TMessage(method, TMessageType.CALL, ++seqid_));
            // The args struct is named after the method, for example "servicesUpdate_args".
            oprot_.writeStructBegin(new TStruct(method + "_args"));
            Structs.struct(oprot_, 1, device);
            Structs.struct(oprot_, 2, description);
            Structs.str(oprot_, 3, explorerId);
            Structs.map(oprot_, 4, filter);
            // For two results this writes a STRUCT list of size 2, then two DiscoveryResult
            // structs, each holding a device (1) and a description (2) and closed by its own field
            // stop.
            if (results != null) {
                oprot_.writeFieldBegin(new TField("results", TType.LIST, (short) 5));
                oprot_.writeListBegin(new TList(TType.STRUCT, results.size()));
                // An element that is not a DiscoveryResult throws ClassCastException partway
                // through the message.
                for (Object o : results) {
                    oprot_.writeStructBegin(new TStruct("DiscoveryResult"));
                    Structs.struct(oprot_, 1, ((DiscoveryResult) o).device);
                    Structs.struct(oprot_, 2, ((DiscoveryResult) o).description);
                    oprot_.writeFieldStop();
                    oprot_.writeStructEnd();
                }
                oprot_.writeListEnd();
                oprot_.writeFieldEnd();
            }
            // This stop closes the args struct, after the optional results field.
            oprot_.writeFieldStop();
            oprot_.writeStructEnd();
            oprot_.writeMessageEnd();
            oprot_.getTransport().flush();
            // Blocks until the peer replies; a TException from receive reaches the caller of the
            // listener method.
            receive(iprot_);
        }
    }
}
