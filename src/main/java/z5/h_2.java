package z5;

/** Glide's SingleRequest as a size callback: n records the size the target asked for. */
public class h_2 implements a6.e_2 {
    public int width;
    public int height;

    @Override
    public void n(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
