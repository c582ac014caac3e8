package rf;

/** A shared-helper marker. */
public interface i1_2 {
}
