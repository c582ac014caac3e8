package ad;

/** A component factory bound to a component's name; kind tells the merged factories apart. */
public final class d_2 {
    public final String name;
    public final app.task.b_2 component;
    public final int kind;

    public d_2(String name, app.task.b_2 component, int kind) {
        this.name = name;
        this.component = component;
        this.kind = kind;
    }
}
