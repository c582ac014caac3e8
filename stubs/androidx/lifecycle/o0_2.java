// Stand-in for androidx SavedStateHandle under its obfuscated name: a view model's saved values by key.
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class o0_2 {
    public final Map<String, Object> a = new LinkedHashMap<>();
}
