package v3;

/** The JSON could not be read. */
public final class a_2 extends java.io.IOException {
    public a_2(String message) {
        super(message);
    }
}
