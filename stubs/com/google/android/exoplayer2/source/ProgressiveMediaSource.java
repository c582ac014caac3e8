// Stand-in for ExoPlayer ProgressiveMediaSource: holds the media item; nothing is fetched or decoded.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public final class ProgressiveMediaSource implements MediaSource {
    private final MediaItem item;
    public final DefaultDataSourceFactory dataSourceFactory;

    private ProgressiveMediaSource(MediaItem item, DefaultDataSourceFactory factory) { this.item = item; dataSourceFactory = factory; }

    @Override
    public MediaItem getMediaItem() { return item; }

    public static final class Factory {
        private final DefaultDataSourceFactory dataSourceFactory;
        /**
         * The extractors factory is ignored here; ExoPlayer would use it to parse the container.
         */
        public Factory(DefaultDataSourceFactory dataSourceFactory, DefaultExtractorsFactory extractorsFactory) { this.dataSourceFactory = dataSourceFactory; }
        public ProgressiveMediaSource createMediaSource(MediaItem item) { return new ProgressiveMediaSource(item, dataSourceFactory); }
    }
}
