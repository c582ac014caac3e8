package o1;

import java.io.IOException;

/** A DataStore file could not be read. */
public final class a_2 extends IOException {
    public a_2(String message) {
        super(message);
    }

    public a_2(Throwable cause) {
        super(cause);
    }
}
