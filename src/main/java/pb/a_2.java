package pb;

/** Sets a card view's elevation and padding. */
public interface a_2 {
    void g(android.support.v4.media.session.n_2 viewTag, float elevation);
}
