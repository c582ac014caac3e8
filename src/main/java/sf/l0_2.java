package sf;

/** A marker of the pooled resources. */
public interface l0_2 {
}
