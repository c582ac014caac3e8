/*
 * Configuration holding the given connections list, a name defaulting to "Unnamed" and a limit of
 * 20.
 */
package transport.worker;

import java.util.ArrayList;
import java.util.List;

public final class WorkerConfig extends config.BaseConfig {

	public final List connections;
	
	public String name = "Unnamed";

	public int limit = 20;

	public WorkerConfig( final ArrayList connections ) {
		super();
		this.connections = connections;
	}
}
