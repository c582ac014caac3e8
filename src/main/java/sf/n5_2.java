package sf;

/** A shared resource: b() creates an instance, c() releases it. */
public interface n5_2 {
    Object b();

    void c(Object instance);
}
