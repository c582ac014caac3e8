/*
 * Bookkeeping hooks for a task executor: a start and a completion change its active count and
 * pending list together under the executor's lock.
 */
package tracking;

import app.concurrent.ExecutorTask;
import app.concurrent.TaskExecutor;

/** Counts an executor's running tasks and keeps them in its pending list. */
public final class TaskListener {
    public final Object executor;

    public TaskListener(TaskExecutor executor) {
        this.executor = executor;
    }

    public void onTaskStarted(ExecutorTask task) {
        TaskExecutor e = (TaskExecutor) executor;
        synchronized (e.lock) {
            e.activeCount.incrementAndGet();
            // When pending is null only the count changes; completion removes the task by
            // equality, so each start needs a matching completion.
            if (e.pending != null) e.pending.add(task);
        }
    }

    public void onTaskCompleted(ExecutorTask task) {
        TaskExecutor e = (TaskExecutor) executor;
        synchronized (e.lock) {
            e.activeCount.decrementAndGet();
            if (e.pending != null) e.pending.remove(task);
        }
    }
}
