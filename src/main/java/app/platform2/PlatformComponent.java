package app.platform2;

/** A part of the platform state. */
public interface PlatformComponent {
}
