package g5;

/**
 * A billing result: a response code (0 OK, 1 user cancelled, 7 already owned ...).
 */
public final class i_2 {
    public final int a;

    public i_2(int code) {
        this.a = code;
    }
}
