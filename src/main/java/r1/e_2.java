/*
 * Names a preference key; two keys are equal exactly when their names are equal, and the name
 * doubles as hash and text.
 */
package r1;

/** A preferences key, by name (a). */
public final class e_2 {
    public final String a;

    public e_2(String a) {
        this.a = a;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof e_2 && ((e_2) o).a.equals(a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }

    @Override
    public String toString() {
        return a;
    }
}
