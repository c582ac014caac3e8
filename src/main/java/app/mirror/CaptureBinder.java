/*
 * Wraps a CaptureService in a Binder so that a bound client can reach the service instance through
 * its public field.
 */
package app.mirror;

import android.os.Binder;

import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.core.webcasting.CaptureService;

public final class CaptureBinder extends Binder {
    public final CaptureService captureService;

    public CaptureBinder(CaptureService captureService) {
        this.captureService = captureService;
    }
}
