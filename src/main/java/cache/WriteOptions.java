package cache;

/** Options of a cache write. */
public class WriteOptions {
}
