package scopes;

import java.util.HashSet;
import java.util.Set;

/** The container's scopes: the root scope and the scope definitions. */
public final class ScopeTable {
    public final Object owner;
    public final Object rootScope = new Object();
    public final Set definitions = new HashSet();

    public ScopeTable(Object owner) {
        this.owner = owner;
    }
}
