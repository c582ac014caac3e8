package results;

/** Receives failures and timed log lines. */
public interface ResultSource {
    void handle(Throwable t);

    void record(long time, String message);
}
