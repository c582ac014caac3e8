package androidx.emoji2.text;

/**
 * Acknowledge purchase params: the purchase token (b).
 */
public final class t_2 {
    public String b;
}
