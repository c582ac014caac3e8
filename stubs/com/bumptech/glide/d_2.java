// Stand-in for the app's network check merged into Glide (obfuscated d_2.N): whether the active network is connected.
package com.bumptech.glide;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class d_2 {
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
