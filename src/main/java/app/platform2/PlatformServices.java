package app.platform2;

/** The platform state offered as a service. */
public final class PlatformServices implements Plugin {
    public final GenericAndroidPlatform platform;

    public PlatformServices(GenericAndroidPlatform platform) {
        this.platform = platform;
    }
}
