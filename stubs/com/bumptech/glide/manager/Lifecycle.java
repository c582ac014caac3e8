// Stand-in for Glide's manager.Lifecycle: lets listeners follow a host's start and stop.
package com.bumptech.glide.manager;

public interface Lifecycle {
    void addListener(LifecycleListener listener);

    void removeListener(LifecycleListener listener);
}
