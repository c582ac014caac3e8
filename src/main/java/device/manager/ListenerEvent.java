package device.manager;

/** What an endpoint discovery callback is told. */
public enum ListenerEvent {
    SERVICE_UPDATE, REFRESH_COMPLETE
}
