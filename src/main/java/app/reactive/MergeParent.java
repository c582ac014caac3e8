package app.reactive;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Merges the values of its inner subscribers into one downstream; the count is the work in progress.
 * It completes when every inner it holds is done and drained.
 */
public final class MergeParent extends AtomicInteger {
    public final bg.n_2 downstream;
    public final int bufferSize;
    public final boolean delayErrors;
    public final AtomicReference errors = new AtomicReference();
    public final List<InnerSubscriber> inners = new CopyOnWriteArrayList<>();
    public volatile boolean cancelled;

    public MergeParent(bg.n_2 downstream, int bufferSize, boolean delayErrors) {
        this.downstream = downstream;
        this.bufferSize = bufferSize;
        this.delayErrors = delayErrors;
    }

    public void drain() {
        if (getAndIncrement() == 0) {
            drainLoop();
        }
    }

    public void drainLoop() {
        int missed = 1;
        while (!cancelled) {
            boolean allDone = true;
            for (InnerSubscriber inner : inners) {
                boolean done = inner.done;
                jg.i_2 queue = inner.queue;
                for (Object v; queue != null && (v = queue.poll()) != null; ) {
                    downstream.b(v);
                }
                allDone &= done;
            }
            Throwable error = (Throwable) errors.get();
            if (error != null && (!delayErrors || allDone)) {
                cancelled = true;
                errors.set(ug.d_2.TERMINATED);
                downstream.onError(error);
                return;
            }
            if (allDone && !inners.isEmpty()) {
                cancelled = true;
                downstream.onComplete();
                return;
            }
            missed = addAndGet(-missed);
            if (missed == 0) {
                return;
            }
        }
    }

    public void disposeAll() {
        for (InnerSubscriber inner : inners) {
            Object d = inner.getAndSet(hg.b_2.DISPOSED);
            if (d != null && d != hg.b_2.DISPOSED) {
                ((eg.b_2) d).c();
            }
        }
    }
}
