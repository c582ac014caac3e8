/*
 * Passes items downstream either filtered by a gg.d_2 predicate (mode 0) or transformed by a
 * gg.c_2 mapper (any other mode). Items are normally pushed through b. Once k has stored a nonzero
 * mode in g, they are instead pulled from e through f, and b forwards only null.
 */
package app.reactive;

import u4.k0_2;
import u4.o0_2;

public final class FilterMapSubscriber extends kg.a_2 {

    public final int mode;
    /**
     * Holds a gg.d_2 in mode 0 and a gg.c_2 otherwise; the cast in each branch fails if the stored
     * type does not match the mode.
     */
    public final Object predicate;

    public FilterMapSubscriber(bg.n_2 downstream, Object pred,int mode) {
        super(downstream);
        this.mode =mode;
        this.predicate =pred;
    }

    @Override
    public final void b(Object obj) {
        bg.n_2 actual = this.c;
        switch (this.mode) {
            default:
                if ((!f)) {
                    if (g == 0) {
                        Object rr;
                        gg.c_2 mapper = (gg.c_2) this.predicate;
                        // A throwable from the mapper or from the k0_2.y check goes to o0_2.V0,
                        // the upstream is disposed through d, and onError receives it; nothing is
                        // forwarded.
                        try {
                            rr = mapper.apply_2(obj);
                            k0_2.y(rr, "The mapper function returned a null value.");
                        } catch (Throwable th) {
                            o0_2.V0(th);
                            this.d.c();
                            Throwable t = th;
                            onError(t);
                            return;
                        }
                        actual.b(rr);
                        return;
                    }

                    // With g nonzero, items are pulled through f, so null is forwarded in place of
                    // the item.
                    actual.b(null);
                }
                return;
            case 0:
                if (g == 0) {
                    gg.d_2 filter = (gg.d_2) predicate;
                    try {
                        // An item that fails the test is dropped with no signal downstream.
                        if (!filter.test(obj)) {
                            return;
                        }
                    } catch (Throwable th) {
                        o0_2.V0(th);
                        this.d.c();
                        Throwable t = th;
                        onError(t);
                        return;
                    }
                    actual.b(obj);
                    return;
                }
                actual.b(null);
                return;
        }
    }

    @Override
    public final Object f() {

        Object it;
        int m = this.mode;
        Object predicate = this.predicate;
        switch (m) {
            default:
                // Polls e once; a null is returned as it is, otherwise the mapped value is
                // returned.
                it = e.f();
                Object ret = null;
                if (it != null) {
                    gg.c_2 mapper = (gg.c_2) predicate;
                    ret = mapper.apply_2(it);
                    k0_2.y(ret, "The mapper function returned a null value.");
                }
                return ret;

            case 0:
                // Skips rejected items until one passes or e returns null: for e holding 1, 2, 3
                // and an even test, the first call returns 2, and the next skips 3 and returns
                // null.
                while (true) {
                    it = e.f();
                    if (it != null) {
                        gg.d_2 f = (gg.d_2) predicate;
                        if (f.test(it)) break;
                    } else {
                        return it;
                    }
                }
                return it;
        }
    }

    @Override
    public final int k(int m) {
        switch (this.mode) {
            default:
                jg.e_2 qs = this.e;
                if ((qs != null)) {
                    // A request with bit 4 set is refused with 0, as is any request while e is
                    // null. Otherwise e's answer is stored in g when nonzero and returned: m = 3
                    // yields e.k(3), while m = 7 yields 0.
                    if (((m & 4) == 0)) {
                        m = qs.k(m);
                        if ((m != 0)) g = m;
                    } else return 0;
                } else return 0;
                break;
            case 0:
                qs = this.e;
                if ((qs != null)) {
                    if (((m & 4) == 0)) {
                        m = qs.k(m);
                        if ((m != 0)) g = m;
                    } else return 0;
                } else return 0;
                break;
        }
        return m;
    }
}
