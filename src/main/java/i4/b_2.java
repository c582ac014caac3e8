package i4;

/** A DNS cache entry. */
public class b_2 {
}
