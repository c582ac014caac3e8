// Stand-in for Firebase's ComponentContainer (obfuscated h4_2): hands out the components registered under a key.
package androidx.appcompat.widget;

import java.util.Collections;
import java.util.Set;

import components.ComponentKey;

public class h4_2 {
    public Set<Object> c(ComponentKey key) {
        return Collections.emptySet();
    }
}
