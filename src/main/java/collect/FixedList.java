package collect;

import java.util.AbstractList;

/** A list that does not change once made. */
public abstract class FixedList<E> extends AbstractList<E> {
    public static final FixedListIterator EMPTY_ITERATOR = new FixedListIterator();
}
