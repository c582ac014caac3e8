package o1;

/** Handles a corrupt DataStore file: gives the value to use instead, or throws. */
public interface b_2 {
    Object b(a_2 exception) throws a_2;
}
