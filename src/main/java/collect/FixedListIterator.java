package collect;

/** An iterator over a fixed list. */
public final class FixedListIterator {}
