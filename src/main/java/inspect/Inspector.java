package inspect;

/** Walks chunks with start and end times. */
public interface Inspector {
    boolean next();

    long getStartTime();

    long getEndTime();

    void reset();
}
