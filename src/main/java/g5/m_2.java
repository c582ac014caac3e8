package g5;

/** Query purchases params (and their builder): the product type, "subs" or "inapp". */
public final class m_2 {
    public String a;

    public m_2 a() {
        return this;
    }
}
