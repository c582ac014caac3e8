// Stand-in for ConnectSDK ConnectableDevice: a TV that fetches the media URLs it is sent over HTTP and keeps its playback state.
package com.connectsdk.device;

import android.os.Handler;
import android.os.Looper;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.sessions.LaunchSession;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The device acts as its own media and volume control and fetches each URL itself, while
 * ConnectSDK's device takes these capabilities from its discovered services.
 */
public class ConnectableDevice implements MediaPlayer, MediaControl, VolumeControl {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String friendlyName, ipAddress, serviceId;
    private final List<ConnectableDeviceListener> listeners = new ArrayList<>();
    /** A found TV needs no pairing step: it reads as connected until it is disconnected. */
    private boolean connected = true;
    /** What the TV was told to show, and what it fetched for it (null until the fetch ends). */
    public volatile MediaInfo shownMedia;
    public volatile byte[] fetchedBytes;
    public volatile ServiceCommandError lastError;
    public boolean playing, muted;
    public long position;
    public float volume = 0.5f;

    public ConnectableDevice(String friendlyName, String ipAddress, String serviceId) {
        this.friendlyName = friendlyName;
        this.ipAddress = ipAddress;
        this.serviceId = serviceId;
    }

    public String getFriendlyName() { return friendlyName; }
    /**
     * The model name is built from the service id rather than read from the TV.
     */
    public String getModelName() { return serviceId + " TV"; }
    public String getIpAddress() { return ipAddress; }
    public String getServiceId() { return serviceId; }
    public String getConnectedServiceNames() { return serviceId; }
    public boolean isConnected() { return connected; }
    public MediaPlayer getMediaPlayer() { return this; }
    public VolumeControl getVolumeControl() { return this; }
    public void addListener(ConnectableDeviceListener l) { if (!listeners.contains(l)) listeners.add(l); }
    public void removeListener(ConnectableDeviceListener l) { listeners.remove(l); }

    /**
     * Readiness is posted at once, with no pairing or network step.
     */
    public void connect() {
        connected = true;
        MAIN.post(() -> { for (ConnectableDeviceListener l : new ArrayList<>(listeners)) l.onDeviceReady(this); });
    }

    public void disconnect() {
        connected = false;
        MAIN.post(() -> { for (ConnectableDeviceListener l : new ArrayList<>(listeners)) l.onDeviceDisconnected(this); });
    }

    @Override
    public void displayImage(MediaInfo mediaInfo, LaunchListener listener) { load(mediaInfo, listener); }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) { load(mediaInfo, listener); }

    /** Fetches the URL off the main thread as a TV would, then reports to the listener on the main thread. */
    private void load(MediaInfo mediaInfo, LaunchListener listener) {
        shownMedia = mediaInfo;
        fetchedBytes = null;
        lastError = null;
        position = 0;
        new Thread(() -> {
            ServiceCommandError error = null;
            byte[] body = null;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(mediaInfo.getUrl()).openConnection();
                c.setConnectTimeout(5000);
                c.setReadTimeout(5000);
                int code = c.getResponseCode();
                // A non-2xx status fails the launch with that status code, and a thrown exception
                // fails it with code 0 instead.
                if (code / 100 != 2) error = new ServiceCommandError(code, c.getResponseMessage());
                else try (InputStream in = c.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    body = out.toByteArray();
                }
                c.disconnect();
            } catch (Exception e) {
                error = new ServiceCommandError(0, String.valueOf(e));
            }
            ServiceCommandError err = error;
            byte[] data = body;
            MAIN.post(() -> {
                lastError = err;
                if (err != null) {
                    if (listener != null) listener.onError(err);
                    return;
                }
                fetchedBytes = data;
                playing = true;
                if (listener != null) listener.onSuccess(new MediaLaunchObject(new LaunchSession(mediaInfo.getUrl()), this));
            });
        }, "tv-" + friendlyName).start();
    }

    @Override
    public void closeMedia(LaunchSession launchSession, ResponseListener<Object> listener) {
        shownMedia = null;
        playing = false;
        ok(listener);
    }

    @Override
    public void play(ResponseListener<Object> listener) { playing = true; ok(listener); }

    @Override
    public void pause(ResponseListener<Object> listener) { playing = false; ok(listener); }

    /**
     * Negative positions are clamped to 0, and nothing is actually played or moved.
     */
    @Override
    public void seek(long position, ResponseListener<Object> listener) { this.position = Math.max(0, position); ok(listener); }

    @Override
    public void setMute(boolean mute, ResponseListener<Object> listener) { muted = mute; ok(listener); }

    @Override
    public void setVolume(float volume, ResponseListener<Object> listener) { this.volume = volume; ok(listener); }

    private static void ok(ResponseListener<Object> listener) { if (listener != null) listener.onSuccess(null); }

    @Override
    public String toString() { return friendlyName; }
}
