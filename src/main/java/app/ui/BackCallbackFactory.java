package app.ui;

/** Marker for a factory the platform looks up in its service registry. */
public interface BackCallbackFactory {
}
