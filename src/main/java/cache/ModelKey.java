package cache;

/** A key of a cached model. */
public class ModelKey {
}
