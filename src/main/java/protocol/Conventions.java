package protocol;

public final class Conventions {
    /** Callback service ids ("wlink_cb_N_app") are long; metrics use their last part. */
    public static boolean needsShortening(String sid) {
        return sid != null && sid.startsWith("wlink_cb");
    }
}
