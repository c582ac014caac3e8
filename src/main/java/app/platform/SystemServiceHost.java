/*
 * Worker server for system services that gives every connection the same registrar, with no
 * registration lock and an unlock that does nothing.
 */
package app.platform;

import app.concurrent.Connection;

import device.manager.RegistrarService;

import transport.worker.WPServer;
import transport.worker.WorkerConfig;

import core.RegistrarInterface;

public final class SystemServiceHost extends WPServer {
    public final RegistrarInterface registrar;

    public SystemServiceHost(WorkerConfig config, RegistrarService service) {
        super(config);
        this.registrar = service;
    }

    @Override
    public final RegistrarInterface getRegistrar(Connection connection) {
        return this.registrar;
    }

    @Override
    public final Connection getRegistrationLock() {
        return null;
    }

    @Override
    public final void unlock(Connection connection) {
    }
}
