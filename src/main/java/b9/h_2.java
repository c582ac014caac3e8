package b9;

/** An event handed to one listener. */
public interface h_2 {
    void invoke(Object listener);
}
