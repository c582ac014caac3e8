package device.manager;

/** A plugin that provides extra system services. */
public interface ServiceProvider {
}
