package b9;

/** Makes handlers on a looper. */
public interface a_2 {
    z_2 d(android.os.Looper looper, android.os.Handler.Callback callback);
}
