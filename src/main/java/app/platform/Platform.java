package app.platform;

/** The running platform, asked for its features by type. */
public interface Platform {
    Object getFeature(Class type);
}
