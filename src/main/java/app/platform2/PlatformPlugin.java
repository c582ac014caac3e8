package app.platform2;

/** A plugin that extends the platform itself. */
public interface PlatformPlugin {
}
