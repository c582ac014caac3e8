/*
 * Base Service with do-nothing reset, close and flush; getState returns 0 and getMode returns 3
 * for any factory.
 */
package transport.worker;

public abstract class AbstractTransport implements Service {

	@Override
	public void reset() {

	}

	@Override
	public int getState() {
		return 0;
	}

	@Override
	public void close() {
	}

	@Override
	public int getMode(app.viewmodel.extras.TransportFactory transportFactory) {
		return 3;
	}

	@Override
	public void flush() {
	}
}
