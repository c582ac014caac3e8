package i4;

/** A DNS record. */
public class q_2 extends b_2 {
}
