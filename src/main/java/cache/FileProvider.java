package cache;

import java.io.File;

import model.FetchOptions;

/** A file cache keyed by model. */
public interface FileProvider {
    File get(ModelKey key);

    void put(ModelKey key, FetchOptions options);

    void clear();
}
