package player;

/** A timeline of media periods. */
public interface MediaTimeline {
    boolean isEmpty();

    Object getUidOfPeriod(int periodIndex);

    TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period);

    int getIndexOfPeriod(Object uid);
}
