/*
 * Watches device orientation and restarts a running mirror session when the screen flips between
 * portrait and landscape. Each event reads the system auto-rotate setting and acts only when it is
 * 1; a missing setting counts as 0. The orientation comes from the display metrics, not the sensor
 * angle, and the session is changed only when it differs from the stored landscape flag.
 */
package app.mirror;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.OrientationEventListener;

import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.core.webcasting.CaptureService;

public final class RotationListener extends OrientationEventListener {
    public final MirrorSession controller;
    public final CaptureService captureService;

    public RotationListener(MirrorSession controller, Context context, CaptureService captureService) {
        super(context);
        this.controller = controller;
        this.captureService = captureService;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        Context context = captureService;
        ContentResolver contentResolver = context.getContentResolver();
        if (Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // A 1080x2340 display gives false, meaning portrait.
            boolean isLandscape = metrics.widthPixels > metrics.heightPixels;
            MirrorSession controller = this.controller;
            if (controller.landscape != isLandscape) {
                controller.landscape = isLandscape;
                if (controller.autoRestart && controller.running) {
                    controller.stop();
                    controller.start();
                }
            }
        }
    }
}
