package bg;

/** A stream of one value. */
public abstract class r_2 {
    public abstract void c(s_2 observer);
}
