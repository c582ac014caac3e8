package player;

/** One period of a timeline: its offset in the window and its ad groups. */
public interface TimelinePeriod {
    int getAdGroupIndexAfterPositionUs(long positionUs);

    long getPositionInWindowUs();
}
