package l5;

/** Options for a load. */
public final class l_2 {
}
