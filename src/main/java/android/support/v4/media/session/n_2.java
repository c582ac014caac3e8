package android.support.v4.media.session;

/**
 * A pair holder shared by several merged callers: d and e are the two values it was made with.
 */
public class n_2 {
    public Object d;
    public Object e;

    public n_2(Object d, Object e) {
        this.d = d;
        this.e = e;
    }
}
