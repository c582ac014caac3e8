package a6;

/** Glide's SizeReadyCallback: n is told the target's width and height. */
public interface e_2 {
    void n(int width, int height);
}
