package y8;

/** A fixed selection of one track. */
public final class m_2 extends c_2 {
    public m_2(Object group, int index, int type) {
        super(group, new int[]{index}, type);
    }
}
