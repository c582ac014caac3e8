package elements;

import java.util.Map;

/** A JSON-like object: named elements. */
public final class ElementMap extends Element {
    public final Map<String, Element> content;

    public ElementMap(Map<String, Element> content) {
        this.content = content;
    }

    @Override
    public boolean equals(Object o) { return o instanceof ElementMap && content.equals(((ElementMap) o).content); }

    @Override
    public int hashCode() { return content.hashCode(); }

    @Override
    public String toString() { return content.toString(); }
}
