// Stand-in for Play services Task: a task that is already complete; listeners and continuations run at once.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

/**
 * Unlike Play services, which posts listeners to the main thread, these run on the calling thread.
 */
public class Task<T> {
    final T result;
    final Exception error;

    Task(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public boolean isSuccessful() {
        return error == null;
    }

    public T getResult() {
        return result;
    }

    public Exception getException() {
        return error;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        if (error == null) listener.onSuccess(result);
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (error != null) listener.onFailure(error);
        return this;
    }

    public <R> Task<R> onSuccessTask(SuccessContinuation<? super T, R> continuation) {
        if (error != null) return new Task<>(null, error);
        try {
            return continuation.then(result);
        } catch (Exception e) {
            return new Task<>(null, e);
        }
    }

    /**
     * The executor is ignored.
     */
    public <R> Task<R> onSuccessTask(Executor executor, SuccessContinuation<? super T, R> continuation) {
        return onSuccessTask(continuation);
    }
}
