package a6;

/** Glide's custom target: a receives the loaded resource. */
public abstract class a_2 {
    public abstract void a(Object resource);
}
