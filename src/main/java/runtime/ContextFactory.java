package runtime;

import android.support.v4.media.session.v_2;

/** Makes transport context builders. */
public final class ContextFactory {
    public static v_2 newBuilder() {
        return new v_2();
    }
}
