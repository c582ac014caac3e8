package eg;

/** A subscription that can be disposed. */
public interface b_2 {
    void c();
}
