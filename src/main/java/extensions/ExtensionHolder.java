package extensions;

/** An extension slot of the container (kind 5 or 6). */
public final class ExtensionHolder {
    public final Object owner;
    public final int kind;

    public ExtensionHolder(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
