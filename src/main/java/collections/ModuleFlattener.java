package collections;

import java.util.List;
import java.util.Set;

import modules.DefinitionModule;

public final class ModuleFlattener {
    /** Adds each module and the modules it includes, depth first, each once. */
    public static void flatten(List<DefinitionModule> modules, Set<DefinitionModule> out) {
        for (DefinitionModule m : modules) {
            if (out.add(m)) flatten(m.includes, out);
        }
    }
}
