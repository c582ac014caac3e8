package discovery;

/** A shared-helper marker. */
public interface h0_2 {
}
