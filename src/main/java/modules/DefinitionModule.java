package modules;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A module: its mappings, the factories to create eagerly, its scopes and included modules. */
public final class DefinitionModule {
    public final Map mappings = new HashMap();
    public final Set eagerInstances = new HashSet();
    public final Set scopes = new HashSet();
    public final List<DefinitionModule> includes = new ArrayList<>();
}
