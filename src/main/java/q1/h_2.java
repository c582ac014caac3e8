package q1;

/**
 * One preference value and its case, numbered from 1 in the order boolean, float, integer, long,
 * string, string set, double, not set; 0 when no case is set.
 */
public final class h_2 {
    int valueCase;
    Object value;

    public static MessageBuilder z() {
        return new MessageBuilder(new h_2());
    }

    private static void set(h_2 v, int valueCase, Object value) {
        v.valueCase = valueCase;
        v.value = value;
    }

    public static void n(h_2 v, boolean value) { set(v, 1, value); }
    public static void o(h_2 v, float value) { set(v, 2, value); }
    public static void p(h_2 v, int value) { set(v, 3, value); }
    public static void i(h_2 v, long value) { set(v, 4, value); }
    public static void j(h_2 v, String value) { set(v, 5, value); }
    public static void k(h_2 v, MessageBuilder set) { set(v, 6, set.b()); }
    public static void l(h_2 v, double value) { set(v, 7, value); }

    public int y() { return valueCase; }
    public boolean q() { return (Boolean) value; }
    public float t() { return (Float) value; }
    public double s() { return (Double) value; }
    public int u() { return (Integer) value; }
    public long v() { return (Long) value; }
    public String w() { return (String) value; }
    public f_2 x() { return (f_2) value; }
}
