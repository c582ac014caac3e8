/*
 * Provides a test listener that records registrar and endpoint-discovery callbacks as strings in
 * events, plus a polling helper. Callbacks arrive either in process through the interfaces or as
 * Thrift calls decoded by its processor, which forwards them to the same methods. host adds it to
 * the platform as a system service group, and waitFor lets tests wait on callbacks made from other
 * threads.
 */
package area.discovery

import app.platform.ServiceHandlerBase
import app.platform.SystemServiceRegistry
import core.*
import java.util.concurrent.CopyOnWriteArrayList
import org.apache.thrift.TProcessor
import org.apache.thrift.protocol.*

/** A callback service the registrar and endpoint discovery call back, in process or through its processor. */
class ListenerService : ServiceHandlerBase(), RegistrarListener, EndpointListener {
    // A copy-on-write list, because platform threads add to it while the test reads it.
    val events = CopyOnWriteArrayList<String>()
    override fun createStore() = ServiceDescription("test.listener", 3, 1.toShort())
    override fun getHandle(): Any = this
    /** Serves the registrar listener's calls: device (1), description (2), explorer id (3). */
    override fun getProcessor(): TProcessor = TProcessor { i, o ->
        val m = i.readMessageBegin()
        val d = Device()
        val s = ServiceDescription()
        var e: String? = null
        i.readStructBegin()
        while (true) {
            val f = i.readFieldBegin()
            if (f.type == TType.STOP) break
            // Fields 1 to 3 fill the device, description and explorer id; any other id is skipped.
            when (f.id.toInt()) { 1 -> d.read(i); 2 -> s.read(i); 3 -> e = i.readString(); else -> TProtocolUtil.skip(i, f.type) }
            i.readFieldEnd()
        }
        i.readStructEnd()
        i.readMessageEnd()
        // Only the two service callbacks are forwarded; any other method is read and answered with
        // an empty reply.
        if (m.name == "onServiceAdded") onServiceAdded(d, s, e) else if (m.name == "onServiceRemoved") onServiceRemoved(d, s, e)
        o.writeMessageBegin(TMessage(m.name, TMessageType.REPLY, m.seqid))
        o.writeStructBegin(TStruct("r"))
        o.writeFieldStop()
        o.writeStructEnd()
        o.writeMessageEnd()
        o.transport.flush()
        true
    }
    override fun onServiceAdded(d: Device, s: ServiceDescription, e: String?) { events += "added ${d.uuid} ${s.serviceId}" }
    override fun onServiceRemoved(d: Device, s: ServiceDescription, e: String?) { events += "removed ${d.uuid} ${s.serviceId}" }
    override fun onDiscoverableStarted(e: String?) {}
    override fun onDiscoverableStopped(e: String?) {}
    override fun servicesUpdate(filter: Map<*, *>, results: List<*>) {
        // Each result becomes uuid/serviceId, joined with commas. An empty list yields just
        // "update ".
        events += "update " + results.joinToString { (it as DiscoveryResult).device.uuid + "/" + it.description.serviceId }
    }
    override fun refreshComplete(filter: Map<*, *>) { events += "refreshed" }

    /** Hosted like a system service, so callers reach it in process. */
    fun host(pm: app.platform.PlatformManager): Subscription {
        // The group maps the listener's service id to the listener and uses the platform's
        // registrar. Adding the group and starting its manager makes the listener reachable in
        // process.
        val group = SystemServiceRegistry(hashMapOf<Any, Any>(description.serviceId to this), pm.registrar)
        pm.systemServiceGroups.add(group)
        group.manager.start3()
        return Subscription(description, protocol.ProtocolRegistry.getLocalDevice())
    }
}

/**
 * Checks cond every 20 ms until it holds or ms elapse (15 seconds by default). It then returns one
 * final evaluation, so a condition met right at the deadline still passes.
 */
fun waitFor(ms: Long = 15000, cond: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + ms
    while (!cond() && System.currentTimeMillis() < end) Thread.sleep(20)
    return cond()
}
