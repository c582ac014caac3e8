package functions;

/** A function of one value. */
public interface Function {
    Object apply(Object value);
}
