// Stand-in for an obfuscated androidx-packaged builder: holds named JSON-like elements that ExtrasBuilder copies.
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

import elements.Element;

public class b0_2 {
    public final Map<String, Element> a = new LinkedHashMap<>();
}
