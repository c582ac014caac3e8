package base64;

/** Encodes up to three bytes of in at iOff as len + 1 base64 characters at oOff; the caller pads. */
public final class Base64Block {
    private static final byte[] ABC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();

    public static void encode(byte[] in, int iOff, byte[] out, int len, int oOff) {
        int v = (in[iOff] & 0xff) << 16 | (len > 1 ? (in[iOff + 1] & 0xff) << 8 : 0) | (len > 2 ? in[iOff + 2] & 0xff : 0);
        out[oOff] = ABC[v >>> 18];
        out[oOff + 1] = ABC[(v >>> 12) & 63];
        if (len > 1) out[oOff + 2] = ABC[(v >>> 6) & 63];
        if (len > 2) out[oOff + 3] = ABC[v & 63];
    }
}
