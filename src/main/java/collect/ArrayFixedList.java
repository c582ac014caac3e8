/*
 * A read-only List over the given array itself, not a copy; AbstractList supplies iteration and
 * rejects add and set.
 */
package collect;

/** A fixed list over an array. */
public final class ArrayFixedList<E> extends FixedList<E> {
    public static final ArrayFixedList EMPTY = new ArrayFixedList<>(new Object[0]);

    private final Object[] items;

    public ArrayFixedList(Object[] items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
