/*
 * Runs on a worker and asks jmdns to resolve a service by type and name; any answer arrives
 * through jmdns' own resolve callback, not here.
 */
package jobs;

import app.jmdns.JmdnsServiceManager;
import worker.WorkerPool;

/** Kind 3: asks jmdns to resolve a service it has seen added. */
public final class JmdnsJob implements Runnable {
    public final int kind;
    public final WorkerPool pool;
    public final String type;
    public final String name;
    public final String transport;

    public JmdnsJob(int kind, WorkerPool pool, String type, String name, String transport) {
        this.kind = kind;
        this.pool = pool;
        this.type = type;
        this.name = name;
        this.transport = transport;
    }

    @Override
    public void run() {
        // Before the pool starts, the job does nothing and is not retried.
        if (!pool.started) return;
        JmdnsServiceManager sm = (JmdnsServiceManager) pool.serviceManager;
        // jmdnsService may still be null, and then the request is skipped.
        if (sm.jmdnsService != null) sm.jmdnsService.requestServiceInfo(type, name);
    }
}
