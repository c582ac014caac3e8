package report;

/** A report attribute by key. */
public final class KeyedAttribute {
    public final String key;
    public final String value;

    public KeyedAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
