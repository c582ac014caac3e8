package loading;

/** A loadable model. */
public class Model {
}
