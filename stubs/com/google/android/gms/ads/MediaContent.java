// Stand-in for Google Mobile Ads MediaContent: a native ad's image or video.
package com.google.android.gms.ads;

public interface MediaContent {
}
