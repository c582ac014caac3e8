package loading;

/** Builds a model loader from the registry. */
public interface LoaderFactory {
    ModelLoader buildLoader(LoaderRegistry registry);
}
