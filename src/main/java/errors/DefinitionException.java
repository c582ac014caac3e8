package errors;

/** A definition clashes with one already registered. */
public final class DefinitionException extends RuntimeException {
    public final int kind;

    public DefinitionException(String message, int kind) {
        super(message);
        this.kind = kind;
    }
}
