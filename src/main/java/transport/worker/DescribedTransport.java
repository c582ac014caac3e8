/*
 * Transport base whose description is a fresh ServiceDescription on each call, with access level,
 * security and flags all zero.
 */
package transport.worker;

import core.ServiceDescription;

public abstract class DescribedTransport extends AbstractTransport {

	public core.Subscription info;

	@Override
	public final ServiceDescription getDescription() {
		ServiceDescription description = new ServiceDescription();
		description.accessLevel = 0;
		description.security = 0;
		description.flags = 0;
		return description;
	}
}
