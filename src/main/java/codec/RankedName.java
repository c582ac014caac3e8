package codec;

/** A name with a rank. */
public final class RankedName {
    public final int rank;
    public final String name;

    public RankedName(int rank, String name) {
        this.rank = rank;
        this.name = name;
    }
}
