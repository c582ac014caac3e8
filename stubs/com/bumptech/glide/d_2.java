// Stand-in for helpers merged under Glide's obfuscated d_2: the app's network check (N), Preconditions (h, v) and WhisperLink flag tests (C, T).
package com.bumptech.glide;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class d_2 {
    /** True when the device has a connected network. */
    public static boolean N(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when flags carries flag's bit (for a zero flag: when flags is zero). */
    public static boolean C(int flags, core.Flag flag) {
        int v = flag.getValue();
        return v == 0 ? flags == 0 : (flags & v) == v;
    }

    /** The bits of all the flags. */
    public static int T(core.Flag[] flags) {
        int v = 0;
        for (core.Flag f : flags) v |= f.getValue();
        return v;
    }

    public static void h(boolean argumentOk) {
        if (!argumentOk) throw new IllegalArgumentException();
    }

    public static void v(boolean stateOk) {
        if (!stateOk) throw new IllegalStateException();
    }
}
