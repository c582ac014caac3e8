package formats;

/** How well a format fits: its priority, weight and two tie-break keys. */
public final class FormatScore {
    public final int priority;
    public final int weight;
    public final int primaryKey;
    public final int secondaryKey;

    public FormatScore(int priority, int weight, int primaryKey, int secondaryKey) {
        this.priority = priority;
        this.weight = weight;
        this.primaryKey = primaryKey;
        this.secondaryKey = secondaryKey;
    }
}
