package a9;

/** Estimates the bandwidth. */
public interface e_2 {
}
