package bg;

/** Receives a stream: its disposable first, then values, then completion or an error. */
public interface n_2 {
    void a(eg.b_2 disposable);

    void b(Object value);

    void onComplete();

    void onError(Throwable error);
}
