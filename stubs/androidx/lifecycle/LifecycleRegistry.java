// Stand-in for androidx.lifecycle LifecycleRegistry: keeps the state and tells observers of each event (their generated <Class>_LifecycleAdapter, else their @OnLifecycleEvent methods).
package androidx.lifecycle;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final List<LifecycleObserver> observers = new ArrayList<>();
    /** The generated adapter of each observer whose class has one. */
    private final Map<LifecycleObserver, Object> adapters = new HashMap<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        // Unlike androidx, a new observer gets no catch-up events up to the current state, and
        // adding the same observer twice lists it twice.
        observers.add(observer);
        Class<?> type = observer.getClass();
        try {
            adapters.put(observer, Class.forName(type.getName().replace('$', '_') + "_LifecycleAdapter", true,
                    type.getClassLoader()).getConstructor(type).newInstance(observer));
        } catch (ClassNotFoundException e) {
            // No generated adapter: its @OnLifecycleEvent methods are called by reflection.
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
        adapters.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void handleLifecycleEvent(Event event) {
        // Jumps straight to the event's target state and sends only this event; androidx steps
        // through each state in between and rejects calls off the main thread.
        state = event.getTargetState();
        for (LifecycleObserver observer : new ArrayList<>(observers)) {
            if (observer instanceof LifecycleEventObserver) {
                ((LifecycleEventObserver) observer).onStateChanged(owner, event);
            }
            Object adapter = adapters.get(observer);
            if (adapter != null) {
                try {
                    adapter.getClass().getMethod("handleLifecycleEvent", Event.class, boolean.class, MethodCallsLogger.class)
                            .invoke(adapter, event, false, null);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            } else {
                for (Method method : observer.getClass().getMethods()) {
                    OnLifecycleEvent on = method.getAnnotation(OnLifecycleEvent.class);
                    if (on != null && on.value() == event) {
                        try {
                            method.invoke(observer);
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
            if (observer instanceof DefaultLifecycleObserver) {
                DefaultLifecycleObserver o = (DefaultLifecycleObserver) observer;
                switch (event) {
                    case ON_CREATE: o.onCreate(owner); break;
                    case ON_START: o.onStart(owner); break;
                    case ON_RESUME: o.onResume(owner); break;
                    case ON_PAUSE: o.onPause(owner); break;
                    case ON_STOP: o.onStop(owner); break;
                    case ON_DESTROY: o.onDestroy(owner); break;
                    default: break;
                }
            }
        }
    }
}
