package loaders;

import java.io.IOException;

/** A source that must be started once before use. */
public interface ModelLoaderDataSource {
    void ensureStarted() throws IOException;
}
