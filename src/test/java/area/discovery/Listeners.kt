package area.discovery

import app.platform.ServiceHandlerBase
import app.platform.SystemServiceRegistry
import core.*
import java.util.concurrent.CopyOnWriteArrayList
import org.apache.thrift.TProcessor

/** An in-process callback service the registrar and endpoint discovery call back. */
class ListenerService : ServiceHandlerBase(), RegistrarListener, EndpointListener {
    val events = CopyOnWriteArrayList<String>()
    override fun createStore() = ServiceDescription("test.listener", 3, 1.toShort())
    override fun getHandle(): Any = this
    override fun getProcessor(): TProcessor? = null
    override fun onServiceAdded(d: Device, s: ServiceDescription, e: String?) { events += "added ${d.uuid} ${s.serviceId}" }
    override fun onServiceRemoved(d: Device, s: ServiceDescription, e: String?) { events += "removed ${d.uuid} ${s.serviceId}" }
    override fun onDiscoverableStarted(e: String?) {}
    override fun onDiscoverableStopped(e: String?) {}
    override fun servicesUpdate(filter: Map<*, *>, results: List<*>) {
        events += "update " + results.joinToString { (it as DiscoveryResult).device.uuid + "/" + it.description.serviceId }
    }
    override fun refreshComplete(filter: Map<*, *>) { events += "refreshed" }

    /** Hosted like a system service, so callers reach it in process. */
    fun host(pm: app.platform.PlatformManager): Subscription {
        val group = SystemServiceRegistry(hashMapOf<Any, Any>(description.serviceId to this), pm.registrar)
        pm.systemServiceGroups.add(group)
        group.manager.start3()
        return Subscription(description, protocol.ProtocolRegistry.getLocalDevice())
    }
}

fun waitFor(ms: Long = 15000, cond: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + ms
    while (!cond() && System.currentTimeMillis() < end) Thread.sleep(20)
    return cond()
}
