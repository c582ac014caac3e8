package transport;

/** The name of an event payload encoding. */
public final class EventEncoding {
    public final String name;

    public EventEncoding(String name) {
        this.name = name;
    }
}
