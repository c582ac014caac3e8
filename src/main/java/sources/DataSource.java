package sources;

import android.media.MediaMetadataRetriever;

/** Points a metadata retriever at its data. */
public interface DataSource {
    void initialize(MediaMetadataRetriever retriever, Object data);
}
