package l5;

/** Adds an option value to a cache key. */
public interface j_2 {
    void a(byte[] keyBytes, Object value, java.security.MessageDigest digest);
}
