package registry;

import java.util.Collections;
import java.util.List;

/** Class names of optional plugins; this build ships none. */
public final class PluginNames {
    public static final List names = Collections.emptyList();
}
