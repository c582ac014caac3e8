// Stand-in for androidx MethodCallsLogger: which lifecycle methods a generated adapter already called (a: name -> call mask).
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class MethodCallsLogger {
    public final Map<String, Integer> a = new HashMap<>();
}
