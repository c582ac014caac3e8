// Stand-in for Play services TaskCompletionSource: the producer side of a task; its result or error is set once.
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {
    private Task<T> task;

    public void setResult(T result) {
        if (task == null) task = new Task<>(result, null);
    }

    public void setException(Exception error) {
        if (task == null) task = new Task<>(null, error);
    }

    /** The completed task, or null while nothing was set. */
    public Task<T> getTask() {
        return task;
    }
}
