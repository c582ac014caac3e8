package x5;

/** Transcodes a resource. */
public interface a_2 {
    n5.f0_2 k(n5.f0_2 resource, l5.l_2 options);
}
