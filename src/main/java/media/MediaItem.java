package media;

/** A media item and its playback properties. */
public final class MediaItem {
    public PlaybackProperties playbackProperties;

    public static final class PlaybackProperties {
        public DrmConfiguration drmConfiguration;
    }
}
