/*
 * Matches a value equal to one stored element by Objects.equals, so a null element matches only
 * null.
 */
package predicates;

import java.util.Objects;

/** Matches values equal to one element. */
public final class ElementPredicate implements gg.d_2 {
    private final Object element;

    public ElementPredicate(Object element) {
        this.element = element;
    }

    @Override
    public boolean test(Object value) {
        return Objects.equals(value, element);
    }
}
