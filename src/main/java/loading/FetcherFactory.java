package loading;

/** Creates a fresh instance. */
public interface FetcherFactory {
    Object create();
}
