package runtime;

/** What the platform is initialized with: its plugins and options. */
public interface PlatformContract {
}
