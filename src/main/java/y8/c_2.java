package y8;

/** A selection of tracks from a group: the group, the chosen indices and the selection type. */
public class c_2 implements l_2 {
    public final Object a;
    public final int[] b;
    public final int c;

    public c_2(Object group, int[] indices, int type) {
        this.a = group;
        this.b = indices;
        this.c = type;
    }
}
