/*
 * Runs one of several actions chosen by kind. It casts target to the type that kind expects and
 * passes flag to it: a full search, record announcement, a connectivity-state update, session
 * listener and client activity changes, or, by default, a session state update.
 */
package device.manager;

import core.Log2;
import app.net.NetworkCallbackWrapper;
import org.apache.thrift.TException;
import app.session.SessionClient;
import app.session.SessionListenerHolder;
import app.session.SessionState;
import app.session.SessionTask;
import app.settings.EnumHelpers;
import app.timing.RepeatingTimer;
import app.util.ThreadAssertions;

public final class DiscoveryTask implements Runnable
{
    public final int kind;
    public final Object target;
    public final boolean flag;
    
    public DiscoveryTask(final int type, final Object target, final boolean flag) {
        this.kind = type;
        this.target = target;
        this.flag = flag;
    }
    
    @Override
    public final void run() {
        final int kind = this.kind;
        final boolean flag = this.flag;
        final Object target = this.target;
        switch (kind) {
            case 0: {
                try {
                    final EndpointDiscoveryService endpointDiscoveryService = (EndpointDiscoveryService)target;
                    // The flag is inverted before it is passed to searchAll; a TException is
                    // logged and not rethrown.
                    endpointDiscoveryService.registrar.searchAll(null, null, !flag);
                }
                catch (TException ex) {
                    Log2.error("EndpointDiscoveryService", "Exception in making specific searches", ex);
                }
                return;
            }
            case 1: {
                ((RegistrarService)target).announceDiscoveryRecords(flag);
                return;
            }
            case 2: {
                final NetworkCallbackWrapper callback = (NetworkCallbackWrapper)target;
                ThreadAssertions.assertMainThread();
                final ConnectivityState state = (ConnectivityState)callback.monitor;
                // The new state is stored on every call, but the listener is told only when it
                // differs from the old one; the assertion keeps this read and write on the main
                // thread.
                final boolean wasConnected = state.connected;
                state.connected = flag;
                if (wasConnected != flag) {
                    ((com.bumptech.glide.manager.b_2)state.listener).a(flag);
                }
                return;
            }
            case 3: {
                EnumHelpers.checkNullObject(target);
                throw null;
            }
            case 4: {
                ((SessionListenerHolder)target).listener.onActiveChanged(flag);
                return;
            }
            case 5: {
                ((SessionClient)target).callbacks.setActive(flag);
                return;
            }
            default: {
                // Only a true flag marks the session active. The timer is restarted, with its
                // cancelled mark cleared first, only when a positive timeout is set. The updating
                // flag is cleared whether or not flag is true.
                if (flag) {
                    final SessionState state = (SessionState)((SessionTask)target).state;
                    state.active = true;
                    if (state.timeoutMillis > 0L) {
                        final RepeatingTimer timer = state.timer;
                        timer.cancelled = false;
                        timer.start();
                    }
                }
                ((SessionState)((SessionTask)target).state).updating = false;
                return;
            }
        }
    }
}
