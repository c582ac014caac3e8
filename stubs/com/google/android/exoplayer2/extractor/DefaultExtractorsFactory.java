// Stand-in for ExoPlayer DefaultExtractorsFactory: no extractors; nothing is decoded.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory {
}
