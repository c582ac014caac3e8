/*
 * Answers whether any upstream item passes a predicate: the first match disposes the upstream and
 * yields true, and completion with no match yields false. Mode 0 reports to a bg.n_2 as one
 * boolean followed by onComplete; any other mode reports to a bg.s_2 through onSuccess. The done
 * flag allows only one outcome; after it, items and completions are ignored and errors go to
 * com.bumptech.glide.f_2.I.
 */
package app.reactive;

import u4.o0_2;

public final class FilterObserver implements bg.n_2, eg.b_2 {

    /**
     * Assigned in a only when hg.b_2.l returns true; b and c dispose through it, so it must be set
     * before items arrive.
     */
    public eg.b_2 upstreamDisposable;

    /**
     * Set by the first outcome; after that, b and onComplete do nothing and onError hands errors
     * to f_2.I.
     */
    public boolean done;

    public final int mode;

    /**
     * A bg.n_2 in mode 0 and a bg.s_2 otherwise; each branch casts to that type.
     */
    public final Object downstream;

    public final gg.d_2 predicate;

    public FilterObserver(Object downstream0, gg.d_2 predicate0,
                          int mode) {
        this.mode = mode;

        this.downstream = downstream0;
        this.predicate = predicate0;
    }


    @Override
    public final void a(eg.b_2 disposable) {
        switch (this.mode) {
            case 0:
                if (hg.b_2.l(upstreamDisposable, disposable)) {
                    upstreamDisposable = disposable;
                    ((bg.n_2) this.downstream).a(this);
                }
                return;
            default:
                if (hg.b_2.l(upstreamDisposable, disposable)) {
                    upstreamDisposable = disposable;
                    ((bg.s_2) this.downstream).a(this);
                }
                return;
        }
    }

    @Override
    public final void b(Object obj) {
        switch (this.mode) {
            case 0:
                // For items 1, 3, 4 and an even test, 1 and 3 are rejected and 4 ends the stream
                // with true; items after 4 are ignored.
                if ((!this.done)) {
                    try {
                        gg.d_2 p = predicate;
                        if (!p.test(obj)) {
                            return;
                        }
                    } catch (Throwable throwable) {
                        // A throwing predicate disposes the upstream and ends the stream with an
                        // error instead of a boolean.
                        o0_2.V0(throwable);
                        this.upstreamDisposable.c();
                        Throwable error =  throwable;
                        onError(error);
                        return;
                    }
                    // done is set before disposing, so any item or completion that arrives during
                    // disposal is ignored.
                    this.done = true;
                    this.upstreamDisposable.c();
                    bg.n_2 u = (bg.n_2) this.downstream;
                    final boolean match = true;
                    u.b(match);
                    u.onComplete();
                }
                return;
            default:
                if ((!this.done)) {
                    try {
                        gg.d_2 p = predicate;
                        if (!p.test(obj)) {
                            return;
                        }
                    } catch (Throwable throwable) {
                        o0_2.V0(throwable);
                        this.upstreamDisposable.c();
                        Throwable error = throwable;
                        onError(error);
                        return;
                    }
                    this.done = true;
                    this.upstreamDisposable.c();
                    final boolean match = true;
                    ((bg.s_2) this.downstream).onSuccess(match);
                }
                return;
        }
    }

    @Override
    public final void c() {
        switch (this.mode) {
            case 0:
                upstreamDisposable.c();
                return;
            default:
                upstreamDisposable.c();
                return;
        }
    }

    @Override
    public final void onComplete() {
        switch (this.mode) {
            case 0:
                // An empty upstream reaches here with done still false and yields false.
                if ((!this.done)) {
                    this.done = true;
                    bg.n_2 u = (bg.n_2) this.downstream;
                    final boolean match = false;
                    u.b(match);
                    u.onComplete();
                }
                return;
            default:
                if ((!this.done)) {
                    this.done = true;
                    ((bg.s_2) this.downstream).onSuccess(false);
                }
                return;
        }
    }

    @Override
    public final void onError(Throwable th) {
        switch (this.mode) {
            case 0:
                // An error after an outcome cannot reach the downstream a second time.
                if (this.done) com.bumptech.glide.f_2.I(th);
                else {
                    this.done = true;
                    ((bg.n_2) this.downstream).onError(th);
                }
                return;
            default:
                if (this.done) com.bumptech.glide.f_2.I(th);
                else {
                    this.done = true;
                    ((bg.s_2) this.downstream).onError(th);
                }
                return;
        }
    }
}
