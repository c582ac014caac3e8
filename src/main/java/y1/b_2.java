package y1;

/** A creation-extras key marker. */
public interface b_2 {
}
