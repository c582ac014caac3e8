package app.util;

/** The codes 1..n of an int-coded enum, in order. */
public final class EnumValues {
    public static int[] ofSize(int n) {
        int[] v = new int[n];
        for (int i = 0; i < n; i++) v[i] = i + 1;
        return v;
    }
}
