package platform;

import transport.worker.ServiceTransport;

/** A service that WPServer registers with the registrar; ServiceHandlerBase is the one kind of it. */
public abstract class RegistrarServiceTransport extends ServiceTransport {
}
