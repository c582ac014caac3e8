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

    /** Sets the result unless one was set; true when this call set it. */
    public boolean trySetResult(T result) {
        if (task != null) return false;
        task = new Task<>(result, null);
        return true;
    }

    /** The completed task, or null while nothing was set. */
    public Task<T> getTask() {
        return task;
    }
}
