/*
 * Wraps a GenericAndroidPlatform, fixed at construction, as a PlatformComponent.
 */
package app.platform2;

public final class PlatformAdapter implements PlatformComponent {
    public final GenericAndroidPlatform platform;

    public PlatformAdapter(GenericAndroidPlatform platform) {
        this.platform = platform;
    }
}
