package si;

/** HTTP headers: names and values interleaved in c. */
public final class q_2 {
    public final String[] c;

    public q_2(String... namesAndValues) {
        this.c = namesAndValues;
    }

    /** The name of header i. */
    public String c(int i) {
        return c[i * 2];
    }

    /** The value of header i. */
    public String e(int i) {
        return c[i * 2 + 1];
    }
}
