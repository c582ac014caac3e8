package discovery;

public final class Strings {
    public static String concat(String a, String b) { return a + b; }

    public static StringBuilder newBuilder(String s) { return new StringBuilder(s); }
}
