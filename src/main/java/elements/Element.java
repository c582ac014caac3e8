package elements;

/** A JSON-like value. */
public abstract class Element {
}
