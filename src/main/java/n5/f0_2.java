package n5;

/** A loaded resource. */
public interface f0_2 {
}
