// Stand-in for androidx.lifecycle LiveData: a value that observers get while their owner is started; posts land on the main looper.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private final Map<Observer<? super T>, LifecycleOwner> observers = new LinkedHashMap<>();
    private final Map<Observer<? super T>, Integer> seen = new LinkedHashMap<>();
    private T value;
    private int version = -1;

    public LiveData() {}

    public LiveData(T value) {
        this.value = value;
        version = 0;
    }

    public T getValue() {
        return value;
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
        // A repeat observer silently replaces its owner, whereas androidx throws
        // IllegalArgumentException when the same observer comes with a different owner.
        observers.put(observer, owner);
        seen.put(observer, -1);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) removeObserver(observer);
            else deliver(observer);
        });
        deliver(observer);
    }

    public void observeForever(Observer<? super T> observer) {
        observers.put(observer, null);
        seen.put(observer, -1);
        deliver(observer);
    }

    public void removeObserver(Observer<? super T> observer) {
        observers.remove(observer);
        seen.remove(observer);
    }

    protected void setValue(T value) {
        this.value = value;
        version++;
        for (Observer<? super T> o : new java.util.ArrayList<>(observers.keySet())) deliver(o);
    }

    protected void postValue(T value) {
        // Each post runs its own setValue, whereas androidx keeps only the latest pending value
        // and delivers it once.
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }

    private void deliver(Observer<? super T> observer) {
        if (!observers.containsKey(observer) || version < 0 || seen.get(observer) >= version) return;
        LifecycleOwner owner = observers.get(observer);
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) return;
        seen.put(observer, version);
        observer.onChanged(value);
    }
}
