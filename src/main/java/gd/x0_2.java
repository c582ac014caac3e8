package gd;

/** A shared-helper marker. */
public interface x0_2 {
}
