package kg;

/**
 * An observer between an upstream and a downstream that may fuse with a queue upstream.
 * c downstream, d upstream, e the upstream as a queue, f done, g the fusion mode granted.
 */
public abstract class a_2 implements bg.n_2, eg.b_2, jg.e_2 {
    public final bg.n_2 c;
    public eg.b_2 d;
    public jg.e_2 e;
    public boolean f;
    public int g;

    public a_2(bg.n_2 downstream) {
        this.c = downstream;
    }

    @Override
    public final void a(eg.b_2 upstream) {
        if (hg.b_2.l(d, upstream)) {
            d = upstream;
            if (upstream instanceof jg.e_2) {
                e = (jg.e_2) upstream;
            }
            c.a(this);
        }
    }

    @Override
    public void onComplete() {
        if (!f) {
            f = true;
            c.onComplete();
        }
    }

    @Override
    public void onError(Throwable error) {
        if (f) {
            com.bumptech.glide.f_2.I(error);
            return;
        }
        f = true;
        c.onError(error);
    }

    @Override
    public void c() {
        d.c();
    }

    @Override
    public abstract Object f();

    @Override
    public abstract int k(int mode);
}
