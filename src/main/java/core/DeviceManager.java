package core;

/** The device manager service: exchanges the services of two devices. */
public interface DeviceManager {
}
