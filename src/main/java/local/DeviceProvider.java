package local;

import core.Device;

/** Gives the local device. */
public interface DeviceProvider {
    Device getDevice();
}
