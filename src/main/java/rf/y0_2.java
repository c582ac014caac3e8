package rf;

/** A message that reports its size and whether it is set. */
public interface y0_2 {
    int M();

    boolean N();
}
