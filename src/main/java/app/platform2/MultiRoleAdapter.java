/*
 * Opens Thrift server and client transports for a ServiceDescription through static helpers, and
 * gives one adapter object that answers many unrelated callback interfaces with mostly fixed
 * behaviour. Both helpers read the PlatformManager singleton: openTransport for a registered
 * TransportServer, createClientHolder for fallback channel factories. The only instance state is
 * kind, while ensureStarted works on static ClockState fields shared by every instance.
 */
package app.platform2;

import runtime.PlatformContract;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import api.ChangeType;
import api.HistoryPattern;
import api.MetricKind;

import bytes.ByteBufferIO;

import cache.FileProvider;
import cache.ModelKey;
import cache.WriteOptions;

import app.viewmodel.extras.BridgeServerTransport;

import app.viewmodel.extras.RejectingServerTransport;
import app.viewmodel.extras.TransportFactory;
import app.viewmodel.extras.TransportServer;
import app.viewmodel.extras.WhisperLinkServerTransport;
import app.viewmodel.extras.WrappingServerTransport;

import clock.ClockState;

import codec.CodecProvider;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.n_2;

import com.google.protobuf.Internal;

import core.AccessLevel;
import core.Log2;
import core.SecurityMode;
import core.ServiceDescription;
import core.ServiceFlags;
import core.StringUtils;
import core.TransportProtocol;

import config.ConfigSource;

import fetch.DataFetcher;

import inspect.Inspector;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.TreeSet;

import loaders.ModelLoaderDataSource;

import loading.FetcherFactory;
import loading.LoaderFactory;
import loading.LoaderRegistry;
import loading.Model;
import loading.ModelLoader;
import loading.ResourceLoader;

import media.ByteBufferDataSource;
import media.DataEncoder;

import model.FeatureFlags;
import model.FetchOptions;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PreferenceHelper;

import proto.LogLevelLookup;
import proto.ProtoEnumLookup;

import reporting.Settings;
import reporting.SettingsSource;

import results.ResultSource;


import org.apache.thrift.transport.TServerTransport;

import session.SessionSettings;

import app.settings.EnumHelpers;

import sources.DataSource;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolFactory;

import time.Clock;

import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;


/* One class serving many small interfaces; kind selects the behaviour where they differ. */
public final class MultiRoleAdapter implements TProtocolFactory, DataFetcher, CodecProvider, FileProvider, LoaderFactory, FetcherFactory, DataEncoder, Lifecycle, n_2, DataSource, ModelLoaderDataSource, Inspector, ConfigSource, Internal.EnumLiteMap, ResultSource, SettingsSource {
    /**
     * Set by the constructors; findValueByNumber reads 21, 22, 23 and 27, buildLoader reads 9, and
     * all other methods ignore it.
     */
    public int kind;

    public MultiRoleAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * A negative i is clamped to 0. The security mode picks openServerTransport or
     * openFallbackServerTransport; only the fallback result can get the BridgeServerTransport
     * wrapper, and only when both the flags and access-level checks pass. A SECURE service with no
     * TransportServer registered in PlatformManager fails with TTransportException.
     */
    public static TServerTransport openTransport(ServiceDescription service, TransportFactory channel, int i) {
        try {
            TServerTransport transport;
            if (com.bumptech.glide.d_2.C(service.security, SecurityMode.NONE)) {
                transport = channel.openServerTransport(i < 0 ? 0 : i, service.serviceId);
            } else {
                transport = channel.openFallbackServerTransport(i < 0 ? 0 : i, service.serviceId);
                if (com.bumptech.glide.d_2.C(service.flags, ServiceFlags.DEFAULT)
                        && com.bumptech.glide.d_2.C(service.accessLevel, AccessLevel.LOCAL)) {
                    transport = new BridgeServerTransport(transport);
                }
            }
            // A transport that already is one of these two types is returned as opened, skipping
            // the secure-mode check and the WhisperLinkServerTransport wrapper.
            if (!(transport instanceof WrappingServerTransport) && !(transport instanceof RejectingServerTransport)) {
                if (com.bumptech.glide.d_2.C(service.security, SecurityMode.SECURE)) {
                    if (PlatformManager.getInstance().hasService(TransportServer.class)) {
                        PreferenceHelper.requireNonNull(PlatformManager.getInstance().getService(TransportServer.class));
                        channel.getName();
                        throw null;
                    }
                    throw new TTransportException("Secure Transport not supported");
                }
                transport = new WhisperLinkServerTransport(transport, channel.getName(), 0);
            }
            return transport;
        } catch (Throwable thrown) {
            // Checked exceptions such as TTransportException reach the caller unchanged, not
            // wrapped in a RuntimeException.
            throw rethrow(thrown);
        }
    }

    /**
     * Client-side counterpart of openTransport: finds a factory, opens a client transport chosen
     * by the same security-mode check and clamp of i, and returns it with the factory name.
     * hashSet lists factory names the fallback search skips; with no factory, an error is logged
     * and null returned.
     */
    public static android.support.v4.media.session.v_2 createClientHolder(ServiceDescription service, String channelId, int i, HashSet hashSet) {
        PlatformManager universe = PlatformManager.getInstance();
        // An empty id falls back to memory, the key under which setup registers
        // MemoryChannelFactory.
        if (StringUtils.isEmpty(channelId)) {
            ((app.platform.PlatformManager) PlatformManager.getInstance()).config.getClass();
            channelId = "memory";
        }
        TransportFactory channel = universe.createFactory(service, channelId);
        // Example: createFactory returns null, cache and memory are both available and hashSet
        // holds memory, so only cache is collected and chosen. When several qualify, the TreeSet's
        // natural ordering makes the smallest win; null or unavailable factories never qualify.
        if (channel == null) {
            // Fall back to the first available internal factory that is not excluded
            TreeSet set = new TreeSet<>();
            Iterator iterator = PlatformManager.getInstance().channelFactories.values().iterator();
            while (iterator.hasNext()) {
                TransportFactory candidate = (TransportFactory) iterator.next();
                boolean usable;
                if (candidate != null && candidate.isAvailable()) {
                    usable = !hashSet.contains(candidate.getName());
                } else {
                    usable = false;
                }
                if (usable) {
                    set.add(candidate);
                }
            }
            Iterator it = set.iterator();
            if (it.hasNext()) {
                channel = (TransportFactory) it.next();
            } else {
                channel = null;
            }
        }
        if (channel == null) {
            Log2.error("TTransportManager", "Unable to get internal transport, channel factory is null", null);
            return null;
        }
        TTransport delegate = com.bumptech.glide.d_2.C(service.security, SecurityMode.NONE)
                ? channel.openClientTransport(i < 0 ? 0 : i, service.serviceId)
                : channel.openFallbackClientTransport(i < 0 ? 0 : i, service.serviceId);
        return new android.support.v4.media.session.v_2(channel.getName(), delegate);
    }

    /**
     * Always null, so this file-provider role never finds a file; put stores nothing to match.
     */
    @Override
    public final File get(ModelKey modelKey) {
        return null;
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final Object create() {
        return new ArrayList<>();
    }

    /**
     * Expects the InputStream that open returns; any other object fails with ClassCastException.
     */
    @Override
    public final void close(Object inputStream) throws IOException {
        ((InputStream) inputStream).close();
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void put(ModelKey modelKey, FetchOptions fetchOptions) {
    }

    @Override
    public final MediaCodecInfo getCodecInfoAt(int i) {
        return MediaCodecList.getCodecInfoAt(i);
    }

    /**
     * Maps a wire number to a constant of the enum family kind selects. For kinds 21, 22 and 23
     * unlisted numbers give null: with kind 22, number 2 gives MetricKind.DELTA and number 7 gives
     * null.
     */
    @Override
    public final Internal.EnumLite findValueByNumber(int number) {
        int current = kind;
        Internal.EnumLite value = null;
        switch (current) {
            case 21:
                if (number != 0) {
                    if (number != 1) {
                        if (number != 2) {
                            if (number == 3) {
                                value = ChangeType.MODIFIED;
                            }
                        } else {
                            value = ChangeType.REMOVED;
                        }
                    } else {
                        value = ChangeType.ADDED;
                    }
                } else {
                    value = ChangeType.CHANGE_TYPE_UNSPECIFIED;
                }
                return value;
            case 22:
                if (number != 0) {
                    if (number != 1) {
                        if (number != 2) {
                            if (number == 3) {
                                value = MetricKind.CUMULATIVE;
                            }
                        } else {
                            value = MetricKind.DELTA;
                        }
                    } else {
                        value = MetricKind.GAUGE;
                    }
                } else {
                    value = MetricKind.METRIC_KIND_UNSPECIFIED;
                }
                return value;
            case 23:
                if (number != 0) {
                    if (number != 1) {
                        if (number == 2) {
                            value = HistoryPattern.FUTURE_MULTI_PATTERN;
                        }
                    } else {
                        value = HistoryPattern.ORIGINALLY_SINGLE_PATTERN;
                    }
                } else {
                    value = HistoryPattern.HISTORY_UNSPECIFIED;
                }
                return value;
            // Kind 27 uses LogLevelLookup; every other kind, including 0 from setup and 17, 20, 24
            // and 25 from the constructors, uses ProtoEnumLookup.
            case 27:
                return LogLevelLookup.forNumber(number);
            default:
                return ProtoEnumLookup.forNumber(number);
        }
    }

    @Override
    public final String getTag() {
        return null;
    }

    /**
     * Optional keys fall back to defaults: 3600 seconds of cache duration, 10.0 on-demand uploads
     * per minute, a backoff base of 1.2 and a 60-second backoff step.
     */
    @Override
    public final Settings buildFromJson(Clock clock, JSONObject object) throws JSONException {
        object.optInt("settings_version", 0);
        int cacheDuration = object.optInt("cache_duration", 3600);
        double uploadRate = object.optDouble("on_demand_upload_rate_per_minute", 10.0);
        double backoffBase = object.optDouble("on_demand_backoff_base", 1.2);
        int backoffStep = object.optInt("on_demand_backoff_step_duration_seconds", 60);
        SessionSettings sessionSettings;
        // Only max_custom_exception_events is read; the other two SessionSettings arguments are
        // fixed at 4, and without a session object the empty-object lookup always gives 8.
        if (object.has("session")) {
            int maxEvents = object.getJSONObject("session").optInt("max_custom_exception_events", 8);
            sessionSettings = new SessionSettings(maxEvents, 4, 4);
        } else {
            int maxEvents = new JSONObject().optInt("max_custom_exception_events", 8);
            sessionSettings = new SessionSettings(maxEvents, 4, 4);
        }
        // Unlike the opt lookups, getJSONObject throws JSONException if features is missing, so
        // that key is required.
        JSONObject features = object.getJSONObject("features");
        boolean collectReports = features.optBoolean("collect_reports", true);
        boolean collectAnrs = features.optBoolean("collect_anrs", false);
        boolean collectBuildIds = features.optBoolean("collect_build_ids", false);
        FeatureFlags featureFlags = new FeatureFlags(collectReports, collectAnrs, collectBuildIds);
        // Widened to long so the millisecond product cannot overflow int: 3,000,000 seconds gives
        // 3,000,000,000 ms, past the int limit of about 2.1 billion.
        long duration = cacheDuration;
        long expiresAt;
        // An explicit expires_at wins; otherwise expiry is the current system time plus the
        // duration, so the default 3600 lands 3,600,000 ms, one hour, ahead.
        if (object.has("expires_at")) {
            expiresAt = object.optLong("expires_at");
        } else {
            clock.getClass();
            expiresAt = duration * 1000L + System.currentTimeMillis();
        }
        return new Settings(expiresAt, sessionSettings, featureFlags, uploadRate, backoffBase, backoffStep);
    }

    /**
     * The same transport is both the input and the output side of the protocol.
     */
    @Override
    public final TProtocol getProtocol(TTransport connection) {
        return new TransportProtocol(connection, connection);
    }

    /**
     * Calls onStart at once and keeps no reference, so the listener gets no later callbacks and
     * removeListener has nothing to remove.
     */
    @Override
    public final void addListener(LifecycleListener listener) {
        listener.onStart();
    }

    /**
     * With getEndTime throwing too and next always false, this role is an empty sequence that
     * never has a current element.
     */
    @Override
    public final long getStartTime() {
        throw new NoSuchElementException();
    }

    @Override
    public final Object open(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    /**
     * True only for the exact pair secure-playback and video/avc; the capabilities are not
     * consulted.
     */
    @Override
    public final boolean isFeatureSupported(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return "secure-playback".equals(str) && "video/avc".equals(str2);
    }

    @Override
    public final void removeListener(LifecycleListener listener) {
    }

    @Override
    public final boolean next() {
        return false;
    }

    @Override
    public final long getEndTime() {
        throw new NoSuchElementException();
    }

    /**
     * Records the clock start time once per process. startLock admits one caller at a time to the
     * check-then-set, and stateLock is held around each read and write of started and startTime;
     * later calls leave startTime unchanged.
     */
    @Override
    public final void ensureStarted() throws IOException {
        synchronized (ClockState.startLock) {
            Object lock = ClockState.stateLock;
            synchronized (lock) {
                if (ClockState.started) {
                    return;
                }
            }
            // Read outside stateLock but inside startLock, so no other caller can pass the started
            // check before this one sets it.
            long now = ClockState.now();
            synchronized (lock) {
                ClockState.startTime = now;
                ClockState.started = true;
            }
            return;
        }
    }

    @Override
    public final void initialize(MediaMetadataRetriever retriever, Object data) {
        ByteBuffer next = (ByteBuffer) data;
        retriever.setDataSource(new ByteBufferDataSource(next));
    }

    /**
     * Kind 9 builds a Uri to ParcelFileDescriptor loader with second argument 0; every other kind
     * builds a Model to InputStream loader with 1.
     */
    @Override
    public final ModelLoader buildLoader(LoaderRegistry registry) {
        switch (kind) {
            case 9:
                return new ResourceLoader(registry.build(Uri.class, ParcelFileDescriptor.class), 0);
            default:
                return new ResourceLoader(registry.build(Model.class, InputStream.class), 1);
        }
    }

    @Override
    public final boolean isFeatureRequired(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return false;
    }

    @Override
    public final int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    /**
     * The first argument must be a ByteBuffer. An IOException while writing yields false; any
     * other exception propagates.
     */
    @Override
    public final boolean encode(Object permission, File bucket, WriteOptions opts) {
        ByteBuffer byteBuffer = (ByteBuffer) permission;
        try {
            ByteBufferIO.writeToFile(byteBuffer, bucket);
            return true;
        } catch (IOException e) {
            // Logged only when debug logging is enabled for this tag; the result is false either
            // way.
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
                return false;
            }
            return false;
        }
    }

    /**
     * Never returns: every throwable is rethrown as the cause of a RuntimeException.
     */
    @Override
    public final void handle(Throwable th) {
        throw new RuntimeException("Request threw uncaught throwable", th);
    }

    @Override
    public final void clear() {
    }

    @Override
    public final void record(long j, String str) {
    }

    /**
     * Like isFeatureRequired, always false, so this role never demands a secure decoder or a
     * required feature.
     */
    @Override
    public final boolean requiresSecureDecoder() {
        return false;
    }

    /**
     * The argument is ignored and only kind 24 is kept; the three constructors below likewise keep
     * only 25, 20 and 17.
     */
    public MultiRoleAdapter(EnumHelpers helpers) {
        this(24);
    }

    public MultiRoleAdapter(PlatformContract config) {
        this(25);
    }

    public MultiRoleAdapter(Object obj) {
        this(20);
    }

    public MultiRoleAdapter() {
        this(17);
    }

    /* Rethrows any throwable, checked or not, without wrapping it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so it never fails and the original throwable is thrown
        // unchanged; the return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
