// Stand-in for Glide's d_2 where R8 merged app helpers; N is the app's network check.
package com.bumptech.glide;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class d_2 {
    /** True when the device has a connected network. */
    public static boolean N(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Preconditions.checkState: throws when the expression is false. */
    public static void v(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }
}
