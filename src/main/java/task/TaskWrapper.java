/*
 * Adapts a Runnable for Callable APIs: call runs it and returns null, and exceptions propagate.
 */
package task;

import java.util.concurrent.Callable;

/** Runs a Runnable as a Callable. */
public final class TaskWrapper implements Callable {
    public final Runnable task;

    public TaskWrapper(Runnable task) {
        this.task = task;
    }

    @Override
    public Object call() {
        task.run();
        return null;
    }
}
