package sf;

/** Gives a port number. */
public interface d3_2 {
    int c();
}
