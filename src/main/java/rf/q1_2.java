package rf;

/** A message that reports its size and whether it is set. */
public interface q1_2 {
    int h0();

    boolean g0();
}
