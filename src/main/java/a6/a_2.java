package a6;

/** Glide's custom target: a receives the loaded resource; c is asked for the size (b drops the callback). */
public abstract class a_2 {
    public abstract void a(Object resource);

    public void b(e_2 cb) {}

    public void c(e_2 cb) {}
}
