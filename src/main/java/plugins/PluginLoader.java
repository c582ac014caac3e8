package plugins;

import java.util.ArrayList;
import java.util.List;

/** Loads plugin implementations of a type; this build ships none. */
public final class PluginLoader {
    public final int kind;

    public PluginLoader(int kind) {
        this.kind = kind;
    }

    public List load(Class type) {
        return new ArrayList();
    }
}
