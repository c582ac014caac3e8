package items;

/** An item with its index and weight. */
public final class WeightedItem {
    public final int index;
    public final float weight;

    public WeightedItem(int index, float weight) {
        this.index = index;
        this.weight = weight;
    }
}
