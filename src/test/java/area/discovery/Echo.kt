/*
 * Provides a hand-built Thrift echo service and client for tests. EchoService's processor reads
 * one call, counts it, takes field 1 as the text and writes it back as field 0 of the reply.
 * EchoClient writes that call and returns the reply's first field. Both sides encode messages by
 * hand with protocol calls, so they must agree on field ids and order.
 */
package area.discovery

import app.platform.ServiceHandlerBase
import core.ServiceDescription
import java.util.concurrent.atomic.AtomicInteger
import org.apache.thrift.TProcessor
import org.apache.thrift.TServiceClient
import org.apache.thrift.TServiceClientFactory
import org.apache.thrift.protocol.*

/** A one-method Thrift service for the tests: echo(text) returns text; calls counts them. */
class EchoService : ServiceHandlerBase() {
    val calls = AtomicInteger()
    override fun createStore() = ServiceDescription("test.echo", 3, 1.toShort())
    override fun getHandle(): Any = this
    override fun getProcessor(): TProcessor = TProcessor { i, o ->
        val m = i.readMessageBegin()
        // Counted once per message, before the arguments are read, so a call whose body fails to
        // parse is still counted.
        calls.incrementAndGet()
        var arg = ""
        i.readStructBegin()
        while (true) {
            val f = i.readFieldBegin()
            if (f.type == TType.STOP) break
            // Only field 1 sets the text, which stays empty if that field is absent. Other fields
            // are skipped so reading stays aligned with the stream.
            if (f.id.toInt() == 1) arg = i.readString() else TProtocolUtil.skip(i, f.type)
            i.readFieldEnd()
        }
        i.readStructEnd()
        i.readMessageEnd()
        // The reply reuses the call's name and sequence id.
        o.writeMessageBegin(TMessage(m.name, TMessageType.REPLY, m.seqid))
        o.writeStructBegin(TStruct("r"))
        o.writeFieldBegin(TField("success", TType.STRING, 0))
        o.writeString(arg)
        o.writeFieldEnd()
        o.writeFieldStop()
        o.writeStructEnd()
        o.writeMessageEnd()
        // Flushing sends the buffered reply; returning true reports the call as handled.
        o.transport.flush()
        true
    }
}

class EchoClient(p: TProtocol) : TServiceClient(p) {
    fun echo(text: String): String {
        // The sequence id is bumped before each call is written.
        oprot_.writeMessageBegin(TMessage("echo", TMessageType.CALL, ++seqid_))
        oprot_.writeStructBegin(TStruct("a"))
        oprot_.writeFieldBegin(TField("text", TType.STRING, 1))
        oprot_.writeString(text)
        oprot_.writeFieldEnd()
        oprot_.writeFieldStop()
        oprot_.writeStructEnd()
        oprot_.writeMessageEnd()
        oprot_.transport.flush()
        // The reply's first field is taken as the string result; the second readFieldBegin
        // consumes the stop marker before the struct is closed.
        iprot_.readMessageBegin()
        iprot_.readStructBegin()
        iprot_.readFieldBegin()
        val r = iprot_.readString()
        iprot_.readFieldEnd()
        iprot_.readFieldBegin()
        iprot_.readStructEnd()
        iprot_.readMessageEnd()
        return r
    }

    class Factory : TServiceClientFactory<EchoClient> {
        override fun getClient(p: TProtocol) = EchoClient(p)
        override fun getClient(i: TProtocol, o: TProtocol) = EchoClient(i)
    }
}
