/*
 * Hashes text into a lower-case hex SHA-256 string.
 */
package crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtil {
    /** Lower-case hex SHA-256 of the text. */
    public static String digest(String text) {
        try {
            // String.valueOf makes a null text hash as the word "null", and the bytes hashed are
            // UTF-8.
            byte[] d = MessageDigest.getInstance("SHA-256").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // %02x writes each byte as two digits and treats negative bytes as unsigned (-1 gives
            // "ff"), so the result is 64 characters.
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
