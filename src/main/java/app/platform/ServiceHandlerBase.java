/*
 * Base for system services whose description comes from createStore, which the constructor calls.
 */
package app.platform;

import app.viewmodel.extras.TransportFactory;

import platform.RegistrarServiceTransport;

import core.ServiceDescription;

import java.util.concurrent.TimeUnit;

public abstract class ServiceHandlerBase extends RegistrarServiceTransport {
    /**
     * Ten seconds as milliseconds, 10000, returned by getState.
     */
    public static final int TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(10L);

    public ServiceHandlerBase() {
        // createStore runs before subclass constructors finish, so it cannot rely on subclass
        // fields those constructors set.
        this.description = createStore();
    }

    public abstract ServiceDescription createStore();

    @Override
    public final int getState() {
        return TIMEOUT_MS;
    }

    @Override
    public final int getMode(TransportFactory middleware) {
        // The cache channel gets mode 1 and every other channel gets 3.
        return middleware.getName().equals("cache") ? 1 : 3;
    }
}
