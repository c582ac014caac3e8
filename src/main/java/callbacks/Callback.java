package callbacks;

import app.platform2.GenericAndroidPlatform;

/** Kind 17: an external channel is listening, so the platform adds its route to the local device. */
public final class Callback implements Runnable {
    public final GenericAndroidPlatform platform;
    public final int kind;

    public Callback(GenericAndroidPlatform platform, int kind) {
        this.platform = platform;
        this.kind = kind;
    }

    @Override
    public void run() {
        platform.addExternalRoutes();
    }
}
