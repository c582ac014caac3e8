// Stand-in for androidx.lifecycle MethodCallsLogger: remembers which observer methods a generated adapter called.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class MethodCallsLogger {
    public final Map<String, Integer> a = new HashMap<>();
}
