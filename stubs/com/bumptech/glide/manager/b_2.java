// Stand-in for Glide's obfuscated manager.b_2: ConnectivityMonitor.ConnectivityListener, told when connectivity changes.
package com.bumptech.glide.manager;

public interface b_2 {
    void a(boolean isConnected);
}
