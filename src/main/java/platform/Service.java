package platform;

/** A platform-wide service, looked up by its interface. */
public interface Service {
}
