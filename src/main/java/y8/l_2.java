package y8;

/** A track selection. */
public interface l_2 {
}
