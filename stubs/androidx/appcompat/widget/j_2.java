// Stand-in for an obfuscated androidx-packaged Runnable where R8 merged WhisperLink tasks: 11 re-search mDNS, 12 announce a service, 13 serve a router, 14 deliver a network state.
package androidx.appcompat.widget;

import app.concurrent.NetworkFlags;
import app.jmdns.JmdnsServiceManager;
import app.platform2.PlatformManager;
import core.ServiceDescription;
import device.manager.TransportRouter;
import worker.WorkerPool;

public class j_2 implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public j_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        switch (kind) {
            case 11:
                ((JmdnsServiceManager) ((WorkerPool) a).serviceManager).updateServiceListener();
                break;
            case 12:
                ((JmdnsServiceManager) ((WorkerPool) a).serviceManager).createOrResetService((ServiceDescription) b);
                break;
            case 13:
                try {
                    ((TransportRouter) b).serve();
                } catch (Exception e) {
                    core.Log2.error("PlatformCoreManager", "Router stopped", e);
                }
                break;
            default:
                PlatformManager.getInstance().addHandler((NetworkFlags) b);
                break;
        }
    }
}
