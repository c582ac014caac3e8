package app.platform2;

/** A platform service or plugin instance. */
public interface Plugin {
}
