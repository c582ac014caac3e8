/*
 * Builds a service query keyed by a hash, with or without a device.
 */
package app.concurrent;

import core.Device;
import core.ServiceQuery;

public final class DeviceRequest extends ServiceQuery {
	
	public DeviceRequest(Device d, String hash) {
		this.hash = hash;
		this.device = d;
	}
	
	/**
	 * Sets only the hash; device keeps whatever value ServiceQuery gives it.
	 */
	public DeviceRequest(String hash) {
		this.hash = hash;
	}
}
