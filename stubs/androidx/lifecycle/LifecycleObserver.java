// Stand-in for androidx.lifecycle LifecycleObserver: the marker of lifecycle observers.
package androidx.lifecycle;

public interface LifecycleObserver {
}
