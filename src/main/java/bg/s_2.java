package bg;

/** Receives one value or an error. */
public interface s_2 {
    void a(eg.b_2 disposable);

    void onSuccess(Object value);

    void onError(Throwable error);
}
