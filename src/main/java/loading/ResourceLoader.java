package loading;

/** Loads a resource through another loader (kind 0 file descriptors, 1 streams). */
public final class ResourceLoader implements ModelLoader {
    public final ModelLoader delegate;
    public final int kind;

    public ResourceLoader(ModelLoader delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }
}
