/*
 * Serves two incoming Thrift calls, servicesFound and servicesLost. It decodes their argument
 * struct, passes the device, services and explorer id to the DeviceManager, and writes an empty
 * reply that echoes the call's name and sequence id. Any other method name gets an UNKNOWN_METHOD
 * exception message instead.
 */
package ad;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

import core.DeviceManager;
import core.Wire;

/** The device manager's processor: serves servicesFound and servicesLost. */
public final class c_2 implements TProcessor {
    /**
     * Receives both calls. If it throws, no reply is written and the exception leaves process.
     */
    public final DeviceManager handler;
    public final int kind;

    public c_2(DeviceManager handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public boolean process(TProtocol in, TProtocol out) throws TException {
        TMessage msg = in.readMessageBegin();
        boolean found = "servicesFound".equals(msg.name);
        if (!found && !"servicesLost".equals(msg.name)) {
            // The unread arguments are skipped so the input stream stays aligned with the next
            // message.
            TProtocolUtil.skip(in, TType.STRUCT);
            in.readMessageEnd();
            TApplicationException x = new TApplicationException(TApplicationException.UNKNOWN_METHOD, "Invalid method name: '" + msg.name + "'");
            out.writeMessageBegin(new TMessage(msg.name, TMessageType.EXCEPTION, msg.seqid));
            x.write(out);
            out.writeMessageEnd();
            out.getTransport().flush();
            // Returning true after an error reply lets the caller keep serving the connection.
            return true;
        }
        Wire args = new Wire();
        args.read(in);
        // The whole request is consumed before any reply is written.
        in.readMessageEnd();
        if (found) handler.servicesFound(args.device, args.services, args.explorerId);
        else handler.servicesLost(args.device, args.services, args.explorerId);
        out.writeMessageBegin(new TMessage(msg.name, TMessageType.REPLY, msg.seqid));
        // The reply is a result struct named after the call, such as "servicesLost_result", with
        // no fields, only the stop marker.
        out.writeStructBegin(new TStruct(msg.name + "_result"));
        out.writeFieldStop();
        out.writeStructEnd();
        out.writeMessageEnd();
        out.getTransport().flush();
        return true;
    }
}
