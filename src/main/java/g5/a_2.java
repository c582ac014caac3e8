package g5;

/** Acknowledge purchase params builder: the purchase token. */
public final class a_2 {
    public String a;
}
