package d6;

/** Glide's Util: h checks that a width and height are each positive or Target.SIZE_ORIGINAL (Integer.MIN_VALUE). */
public final class m_2 {
    public static boolean h(int width, int height) {
        return (width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE);
    }
}
