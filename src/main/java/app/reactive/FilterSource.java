/*
 * Wraps an upstream bg.l_2 and, for each subscriber, attaches one of two receivers. Mode 0 uses a
 * FilterObserver, which reports one boolean for whether any item passes the predicate; any other
 * mode uses a FilterMapSubscriber in its filter mode, which forwards only the passing items.
 */
package app.reactive;

public final class FilterSource extends UpstreamOperator {

    public final gg.d_2 predicate;

    public final int mode;

    public FilterSource(bg.m_2 bundle, gg.d_2 ref, int mode) {
        super(bundle);
        this.mode = mode;
        this.predicate = ref;
    }

    @Override
    public final void d(bg.n_2 observer) {
        Object forward = this.upstream;
        gg.d_2 predicate = this.predicate;
        switch (this.mode) {
            case 0:
                FilterObserver splitObserver = new FilterObserver(observer, predicate, 0);
                ((bg.l_2) forward).c(splitObserver);
                return;
            default:
                FilterMapSubscriber s = new FilterMapSubscriber(observer, predicate, 0);
                ((bg.l_2) forward).c(s);
                return;
        }
    }
}
