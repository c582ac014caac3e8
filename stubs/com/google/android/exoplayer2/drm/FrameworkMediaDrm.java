// Stand-in for ExoPlayer's FrameworkMediaDrm: only its default provider token is used.
package com.google.android.exoplayer2.drm;

public final class FrameworkMediaDrm {
    public static final Object DEFAULT_PROVIDER = new Object();
}
