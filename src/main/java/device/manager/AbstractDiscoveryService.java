/*
 * Gives every DiscoveryService lifecycle hook an empty body, so a subclass overrides only the
 * hooks it needs, and calling any other hook has no effect.
 */
package device.manager;

/** An explorer whose lifecycle hooks do nothing unless overridden. */
public abstract class AbstractDiscoveryService implements DiscoveryService {
    @Override
    public void onCreate() {
    }

    @Override
    public void reset2() {
    }

    @Override
    public void start() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void onDestroy() {
    }
}
