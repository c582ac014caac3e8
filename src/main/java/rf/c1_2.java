package rf;

/** A message with a serialized size (c) and a presence flag (b). */
public class c1_2 {
    public int size;
    public boolean present;

    public int c() {
        return size;
    }

    public boolean b() {
        return present;
    }
}
