package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * ProcessLifecycleOwner: the lifecycle of the whole app. It moves to STARTED when the first
 * activity starts and back to CREATED when the last one stops. k is the one instance, h its
 * registry; h.a adds an observer.
 */
public final class j0_2 implements LifecycleOwner, Application.ActivityLifecycleCallbacks {
    public static final j0_2 k = new j0_2();
    public final Registry h = new Registry(this);
    private int started;

    private Application app;

    private j0_2() {
        h.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        attach();
    }

    /** Follows the running application's activities; a new application starts with no observers. */
    void attach() {
        try {
            Object current = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (current != null && current != app) {
                if (app != null) h.clear();
                app = (Application) current;
                app.registerActivityLifecycleCallbacks(this);
                started = 0;
            }
        } catch (ReflectiveOperationException ignored) {
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return h;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (++started == 1) h.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) h.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public static final class Registry extends LifecycleRegistry {
        Registry(LifecycleOwner owner) {
            super(owner);
        }

        private final List<LifecycleObserver> added = new ArrayList<>();

        public void a(LifecycleObserver observer) {
            k.attach();
            added.add(observer);
            addObserver(observer);
        }

        void clear() {
            for (LifecycleObserver observer : added) removeObserver(observer);
            added.clear();
        }
    }
}
