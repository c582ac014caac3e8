package registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Services registered by type; a type with none gives an empty list. */
public final class Registry {
    public final int kind;
    private final HashMap<Class, List> services = new HashMap<>();

    public Registry(int kind) {
        this.kind = kind;
    }

    public synchronized List getService(Class type) {
        List l = services.get(type);
        return l == null ? new ArrayList() : new ArrayList(l);
    }
}
