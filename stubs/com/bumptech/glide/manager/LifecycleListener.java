// Stand-in for Glide's manager.LifecycleListener: told when its host starts.
package com.bumptech.glide.manager;

public interface LifecycleListener {
    void onStart();
}
