package android.support.v4.media.session;

/**
 * A transport context and its builder: backend name (R), priority (S) and extras (e); o() finishes it.
 */
public class v_2 {
    public String backendName;
    public transport.Priority priority;
    public byte[] e;

    public v_2() {}

    public v_2 R(String backendName) {
        this.backendName = backendName;
        return this;
    }

    public v_2 S(transport.Priority priority) {
        this.priority = priority;
        return this;
    }

    public v_2 o() {
        if (backendName == null || priority == null) {
            throw new IllegalStateException("Missing required properties: backendName priority");
        }
        return this;
    }
}
