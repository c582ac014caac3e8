package loading;

/** Loads data of one class for a model of another. */
public interface ModelLoader {
}
