/*
 * Transport base with a settable description, which stays null until assigned.
 */
package transport.worker;

import java.util.HashMap;

import core.ServiceDescription;

public abstract class ServiceTransport extends AbstractTransport {

	public ServiceDescription description = null;

	/**
	 * getServiceClasses() is overridable and called here, so a subclass override runs before that
	 * subclass's own fields are initialized; null or empty skips the loop.
	 */
	public ServiceTransport() {
		Class<?>[] serviceClasses = getServiceClasses();
		// The map is filled but not kept
		HashMap<Class<?>, Object> referrers = new HashMap<>();
		if (serviceClasses != null && serviceClasses.length != 0) {
			for (Class<?> serviceClass : serviceClasses) {
				referrers.put(serviceClass, null);
			}
		}
	}

	public Class<?>[] getServiceClasses() {
		return null;
	}

	@Override
	public final ServiceDescription getDescription() {
		return description;
	}
}
