package device.manager;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import core.Subscription;

/** A registered callback: its subscription, the client class it is called through, its executor. */
public final class CallbackData {
    public final Subscription subscription;
    public final Class clientClass;
    public final Executor executor = Executors.newSingleThreadExecutor();

    public CallbackData(Subscription subscription, Class clientClass) {
        this.subscription = subscription;
        this.clientClass = clientClass;
    }
}
