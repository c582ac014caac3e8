package bg;

/** An observable stream: subscribing hands the observer to the source's own subscribe step. */
public abstract class l_2 implements m_2 {
    public final void c(n_2 observer) {
        d(observer);
    }

    public abstract void d(n_2 observer);
}
