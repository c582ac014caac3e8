/*
 * Represents one inner source of a merge. It hands items straight to MergeParent's downstream when
 * no drain is running; otherwise it queues them and leaves emission to the parent's drain loop.
 * The parent reads its mode, queue and done flag while draining.
 */
package app.reactive;

import java.util.concurrent.atomic.AtomicReference;

public final class InnerSubscriber extends AtomicReference implements bg.n_2 {
    public final MergeParent parent;
    public volatile boolean done;


    public int sourceMode;

    public volatile jg.i_2 queue;
    public final long index;

    public InnerSubscriber(MergeParent parent2, long index) {
        this.index = index;
        this.parent = parent2;
    }

    @Override
    public final void a(eg.b_2 d2) {
        if (hg.b_2.k(this, d2)) {
            if ((d2 instanceof jg.d_2)) {
                jg.d_2 qd = (jg.d_2) d2;
                // Requests mode 7. An answer of 1 means the queue already holds everything, so the
                // source is marked done and drained at once; an answer of 2 keeps the queue, and
                // later b calls only trigger a drain.
                int k = qd.k(7);
                if (k == 1) {
                    this.sourceMode = k;
                    this.queue = qd;
                    this.done = true;
                    this.parent.drain();
                    return;
                }
                if (k == 2) {
                    this.sourceMode = k;
                    this.queue = qd;
                }
            }
        }
    }

    @Override
    public final void b(Object t) {
        jg.i_2 q;
        MergeParent mp;
        if (this.sourceMode == 0) {
            mp = this.parent;
            // Winning the change from 0 to 1 on the parent's counter lets this thread emit
            // directly; decrementing back to 0 means no other work arrived meanwhile.
            if (mp.get() == 0 && mp.compareAndSet(0, 1)) {
                mp.downstream.b(t);
                if (mp.decrementAndGet() == 0) {
                    return;
                }
            } else {
                q = this.queue;
                if (q == null) {
                    q = new qg.b_2(mp.bufferSize);
                    this.queue = q;
                }
                q.offer(t);
                // A nonzero previous count means another thread is draining and will pick up the
                // queued item.
                if (mp.getAndIncrement() != 0) {
                    return;
                }
            }
            mp.drainLoop();
            return;
        }
        this.parent.drain();
    }

    @Override
    public final void onComplete() {
        this.done = true;
        this.parent.drain();
    }

    @Override
    public final void onError(Throwable max) {
        // When ug.d_2.a returns true, every source is disposed unless delayErrors is set;
        // otherwise the error goes to f_2.I.
        if (ug.d_2.a(parent.errors, max)) {
            if (!this.parent.delayErrors) {
                this.parent.disposeAll();
            }
            this.done = true;
            this.parent.drain();
            return;
        }
        com.bumptech.glide.f_2.I(max);
    }
}
