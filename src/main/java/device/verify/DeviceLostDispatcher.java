/*
 * Runs a thread that hands each lost-device confirmation to the executor once its delay has
 * passed, wrapping it in a DeviceLostTask.
 */
package device.verify;

import app.concurrent.TaskExecutor;
import app.concurrent.ThreadUtils;

import core.Log2;

import discovery.DiscoveryManager2;

/**
 * Takes due lost-device confirmation tasks and dispatches them
 * to the executor.
 */
public final class DeviceLostDispatcher extends Thread {

    public final DiscoveryManager2 deviceManager;
    public final DeviceLostVerifier lostVerifier;
    public final TaskExecutor executor;

    public DeviceLostDispatcher(final DeviceLostVerifier lostVerifier, final DiscoveryManager2 deviceManager, final TaskExecutor executor)
    {
        super(ThreadUtils.threadGroup, "DeviceLostTaskDispatcher");

        this.lostVerifier = lostVerifier;
        this.deviceManager = deviceManager;

        this.executor = executor;
    }

    @Override
    public final void run()
    {
        ConfirmDelayedTask task;

        while (!Thread.currentThread().isInterrupted()) {
            try {
                // The DelayQueue releases a task only after its getDelay reaches zero, earliest
                // expiry first.
                task = lostVerifier.taskQueue.take();
            } catch (InterruptedException e) {
                Log2.info("DeviceLostVerifier", "Interrupted while waiting for next task", null);
                task = null;
            }
            // When take throws, it clears the interrupt flag, so this null check, not the loop
            // condition, stops the thread.
            if (task == null) {
                // the thread is interrupted, stop dispatching
                break;
            }

            final boolean running;
            synchronized (executor) {
                running = executor.initialized;
            }
            // A task taken while the executor is not initialized is discarded, and no retry is
            // queued for it.
            if (running) {
                executor.enqueue(new DeviceLostTask(this, task));
            }
        }
    }
}
