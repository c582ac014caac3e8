// Stand-in for ExoPlayer DefaultDataSourceFactory: keeps the user agent a player would send.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory {
    public final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) { this.userAgent = userAgent; }
}
