/*
 * Runnable that, when run, reports the stored service id and connection id to the server's
 * onStopped().
 */
package transport.worker;

public final class PollTask implements Runnable {

	public final WPServer server;

	public final long svcId;

	public final long connectionId;

	public PollTask( WPServer server, final long svcId, final long connectionId ) {
		this.server = server;
		this.svcId = svcId;
		this.connectionId = connectionId;
	}

	@Override
	public final void run() {
		server.onStopped(svcId, connectionId);
	}
}
