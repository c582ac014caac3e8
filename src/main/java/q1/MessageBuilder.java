package q1;

/** Builds a message in place: d is the message, d() readies it for change, b() returns it. */
public final class MessageBuilder {
    public final Object d;

    MessageBuilder(Object d) {
        this.d = d;
    }

    public void d() {}

    public Object b() {
        return d;
    }
}
