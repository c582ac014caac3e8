package r1;

/** The branch each preference value case takes, by the case's ordinal. */
public final class i_2 {
    public static final int[] a = {1, 2, 4, 5, 6, 7, 3, 8};
}
