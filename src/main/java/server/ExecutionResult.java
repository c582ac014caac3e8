package server;

import transport.worker.WorkerConfig;

/** A server's run state: its configuration and whether it has started. */
public abstract class ExecutionResult {
    public final WorkerConfig config;
    public boolean started;

    public ExecutionResult(WorkerConfig config) {
        this.config = config;
    }
}
