package media;

import java.io.File;

import cache.WriteOptions;

/** Writes data to a file. */
public interface DataEncoder {
    boolean encode(Object data, File file, WriteOptions options);
}
