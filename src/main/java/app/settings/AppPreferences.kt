/*
 * Bundles two sets of behaviour. Each instance picks its behaviour from an integer kind to serve
 * several interfaces: enum lookups, buffer reads, and creating and shutting down executors. The
 * companion holds shared SharedPreferences access plus TLS and Cache-Control helpers. The Context
 * constructor has to run before any companion getter or setter, because it stores the preferences
 * file and context that those members dereference with !!, so calling them earlier throws
 * NullPointerException. writeCipher turns an SSLSession into an o_2. parseCacheControl walks
 * header name and value pairs, splits directives with indexOfAnyFrom and folds them into a c_2.
 */
package app.settings

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import com.google.protobuf.Internal

import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R

import java.io.IOException
import java.io.OutputStream
import java.net.ServerSocket
import java.security.cert.Certificate
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

import rf.q1_2
import rf.u1_2
import rf.y0_2

import sf.f4_2
import sf.k0_2
import sf.l0_2
import sf.n1_2
import sf.n5_2

import si.c_2
import si.o_2
import si.q_2
import si.w_2

import zc.b0_2

import util.PreferenceUtils
import gg.d_2
import com.nimbusds.srp6.m_2

/**
 * The kind value passed to the constructor chooses the branch in every overridden method, so one
 * class can stand in for several implementations. It is a var, so changing it later changes how an
 * existing object behaves.
 */
class AppPreferences(var kind: Int) :
    Internal.EnumLiteMap<Internal.EnumLite>, m_2, u1_2, k0_2, l0_2, n5_2, d_2 {
    /**
     * Kind 2 delegates to zc.j_2.b and kind 3 to b0_2.b. Every other kind, including the 12 and 17
     * set by the secondary constructors, falls through to zc.l0_2.b.
     */
    override fun findValueByNumber(number: Int): Internal.EnumLite? {
        return when (kind) {
            2 -> {
                zc.j_2.b(number)
            }

            3 -> {
                b0_2.b(number)
            }

            else -> {
                zc.l0_2.b(number)
            }
        }
    }

    /**
     * Both branches return 0 and ignore offset. A null buffer throws NullPointerException through
     * !!. Outside kind 18, dest must be an OutputStream or the cast throws ClassCastException.
     */
    @Throws(IOException::class)
    override fun a(buffer: f4_2?, length: Int, dest: Any?, offset: Int): Int {
        return when (kind) {
            18 -> {
                // Kind 18 discards length bytes from the buffer instead of copying them anywhere.
                buffer!!.skipBytes(length)
                0
            }

            else -> {
                buffer!!.Z((dest as OutputStream), length)
                0
            }
        }
    }

    /**
     * Returns false for every value and every kind.
     */
    override fun test(value: Any?): Boolean {
        return false
    }

    /**
     * Kind 16 expects a y0_2 and every other kind a q1_2; passing the other type throws
     * ClassCastException.
     */
    override fun e(o: Any?): Int {
        return when (kind) {
            16 -> {
                (o as y0_2).M()
            }

            else -> {
                (o as q1_2).h0()
            }
        }
    }

    /**
     * Uses the same kind split and cast rules as e.
     */
    override fun d(o: Any?): Boolean {
        return when (kind) {
            16 -> {
                (o as y0_2).N()
            }

            else -> {
                (o as q1_2).g0()
            }
        }
    }

    /**
     * Every call creates a new object. Kind 11 gives an unbound ServerSocket, kind 20 a
     * single-thread scheduled executor, and everything else a cached thread pool. c is the
     * matching release step for the executors.
     */
    override fun b(): Any {
        return when (kind) {
            11 -> {
                ServerSocket()
            }

            20 -> {
                val service: ScheduledExecutorService =
                    Executors.newScheduledThreadPool(1, n1_2.d("grpc-timer-%d"))
                // Enables removal of cancelled tasks where the executor supports it.
                try {
                    // Calls setRemoveOnCancelPolicy(true) through reflection when the executor
                    // class has it, so cancelled timer tasks leave the queue at once. A missing
                    // method is ignored, runtime exceptions pass through, and checked exceptions
                    // are wrapped.
                    service.javaClass.getMethod(
                        "setRemoveOnCancelPolicy",
                        Boolean::class.javaPrimitiveType
                    )
                        .invoke(service, true)
                } catch (ignored: NoSuchMethodException) {
                } catch (e: RuntimeException) {
                    throw e
                } catch (e: Exception) {
                    throw RuntimeException(e)
                }
                // The unconfigurable wrapper exposes only the ScheduledExecutorService methods, so
                // callers cannot cast it back and change pool settings.
                Executors.unconfigurableScheduledExecutorService(service)
            }

            else -> {
                // A cached pool starts threads on demand and reuses idle ones, so its size follows
                // the load.
                Executors.newCachedThreadPool(n1_2.d("grpc-okhttp-%d"))
            }
        }
    }

    /**
     * shutdown stops new submissions but lets queued tasks finish. Pass c the same kind that
     * created obj so the cast matches.
     */
    override fun c(obj: Any?) {
        when (kind) {
            20 -> {
                (obj as ScheduledExecutorService).shutdown()
            }

            else -> {
                (obj as ExecutorService).shutdown()
            }
        }
    }


    /**
     * Only kind 14 returns the fixed string; every other kind falls back to Object.toString.
     */
    override fun toString(): String {
        return when (kind) {
            14 -> {
                "H(s | H(I | \":\" | P))"
            }

            else -> {
                super.toString()
            }
        }
    }


    companion object {


        /**
         * A static slot of this type that is never assigned in this class.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: AppPreferences? = null
        /**
         * Replaced on every Context construction and used only to read the fallback string
         * resources.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var context: Context? = null
        /**
         * Set only by the first Context construction, so later contexts never reopen the file.
         */
        @JvmField
        var prefs: SharedPreferences? = null


        /**
         * Returns "en" when the key has never been written.
         */
        @JvmStatic
        fun getLanguage(): String = prefs!!.getString("LANGUAGE_CODE", "en")!!


        /**
         * Defaults to true when the key is absent.
         */
        @JvmStatic
        fun isShowAds(): Boolean = prefs!!.getBoolean("SHOW_ADS", true)

        @JvmStatic
        fun setShowAds(showAds: Boolean) {
          PreferenceUtils.putBoolean(prefs, "SHOW_ADS", showAds) }

        /**
         * An empty id is replaced by the banner_ads resource, so the stored value is never empty.
         * apply updates memory at once and writes to disk in the background.
         */
        @JvmStatic
        fun setBannerUnitId(recyclerAdUnitId: String) {
            prefs!!.edit()
                .putString(
                    "banner_unit_id",
                    recyclerAdUnitId.ifEmpty { context!!.getString(R.string.banner_ads) })
                .apply()
        }

        /**
         * The interstitial resource is used only when the key is absent; a stored value, once
         * written, always wins.
         */
        @JvmStatic
        fun getInterstitialUnitId(): String = prefs!!.getString(
                "interstitial_unit_id",
                context!!.getString(R.string.intersitial)
            )!!

        /**
         * Empty input falls back to the intersitial resource, the same default the getter uses.
         */
        @JvmStatic
        fun setInterstitialUnitId(interstitialUnitId: String) {
            prefs!!.edit()
                .putString(
                    "interstitial_unit_id",
                    interstitialUnitId.ifEmpty { context!!.getString(R.string.intersitial) })
                .apply()
        }


        /**
         * Stored under "natve_unit_id"; any reader must use this exact key.
         */
        @JvmStatic
        fun setNativeUnitId(adUnitId: String) {
            prefs!!.edit()
                .putString(
                    "natve_unit_id",
                    adUnitId.ifEmpty { context!!.getString(R.string.native_ad) })
                .apply()
        }


        /**
         * The setters from here on all follow one pattern: empty input is swapped for the matching
         * ad resource before apply.
         */
        @JvmStatic
        fun setOnboardBannerUnitId(adUnitId: String) {
            prefs!!.edit()
                .putString(
                    "onboardbanner_unit_id",
                    adUnitId.ifEmpty { context!!.getString(R.string.banner_ads_how_to) })
                .apply()
        }

        @JvmStatic
        fun setRectangularBannerUnitId(adUnitId: String) {
            prefs!!.edit()
                .putString(
                    "rectangularbanner_unit_id",
                    adUnitId.ifEmpty { context!!.getString(R.string.medium_rectangle) })
                .apply()
        }


        @JvmStatic
        fun setResumeAppOpenUnitId(adUnitId: String) {
            prefs!!.edit()
                .putString(
                    "resumeappopen_unit_id",
                    adUnitId.ifEmpty { context!!.getString(R.string.app_open_ad) })
                .apply()
        }

        @JvmStatic
        fun setRewardedUnitId(rewardedUnitId: String) {
            prefs!!.edit()
                .putString(
                    "rewarded_unit_id",
                    rewardedUnitId.ifEmpty { context!!.getString(R.string.reward_ad) })
                .apply()
        }


        /**
         * Returns the reward_ad resource until setRewardedUnitId has stored a value.
         */
        @JvmStatic
        fun getRewardedUnitId(): String = prefs!!.getString(
                "rewarded_unit_id",
                context!!.getString(R.string.reward_ad)
            )!!


        @JvmStatic
        fun setSplashAppOpenUnitId(adUnitId: String) {
            prefs!!.edit()
                .putString(
                    "splashappopen_unit_id",
                    adUnitId.ifEmpty { context!!.getString(R.string.splash_app_ad) })
                .apply()
        }


        /**
         * Defaults to true when the key is absent.
         */
        @JvmStatic
        fun isSubscriptionScreenShown(): Boolean = prefs!!.getBoolean("subscription_screen_show", true)


        /**
         * A missing cipher suite or protocol throws IllegalStateException. A session reporting no
         * real suite or protocol throws IOException, so only negotiated sessions produce an o_2.
         */
        @Throws(IOException::class)
        fun writeCipher(session: SSLSession): o_2 {
            val cipherSuiteString =
                session.cipherSuite ?: throw IllegalStateException("cipherSuite == null")
            if ("TLS_NULL_WITH_NULL_NULL" == cipherSuiteString || "SSL_NULL_WITH_NULL_NULL" == cipherSuiteString) {
                throw IOException("cipherSuite == $cipherSuiteString")
            }
            val cipherSuite = si.i_2.b.i(cipherSuiteString)
            val tlsVersionString =
                session.protocol ?: throw IllegalStateException("tlsVersion == null")
            if ("NONE" == tlsVersionString) {
                throw IOException("tlsVersion == NONE")
            }
            val tlsVersion = w_2.b(tlsVersionString)
            // An unverified peer gives an empty certificate list instead of failing the call.
            val peerCertificates = try {
                session.peerCertificates?.let { ti.b_2.k(*it) } ?: emptyList<Certificate>()
            } catch (e: SSLPeerUnverifiedException) {
                emptyList<Certificate>()
            }
            // Local certificates may be null when none were sent; that case also maps to an empty
            // list.
            val localCertificates =
                session.localCertificates?.let { ti.b_2.k(*it) } ?: emptyList<Certificate>()
            // The peer list is computed once above, and the lambda only returns that captured
            // list.
            return o_2(
                tlsVersion, cipherSuite, localCertificates
            ) { peerCertificates }
        }

        /**
         * Returns the first index at or after startIndex whose character appears in chars, or
         * s.length if none does. For example, indexOfAnyFrom(0, "max-age=60", "=,;") returns 7.
         */
        fun indexOfAnyFrom(startIndex: Int, s: String, chars: String): Int {
            for (i in startIndex until s.length) {
                if (s[i] in chars) {
                    return i
                }
            }

            return s.length
        }


        /**
         * Every numeric field starts at -1 and every flag at false, so a directive that is missing
         * leaves its default in the result.
         */
        fun parseCacheControl(headers: q_2): c_2 {
            var canUseHeaderValue = true
            var headerValue: String? = null

            var noCache = false
            var noStore = false
            var maxAgeSeconds = -1
            var sMaxAgeSeconds = -1
            var isPrivate = false
            var isPublic = false
            var mustRevalidate = false
            var maxStaleSeconds = -1
            var minFreshSeconds = -1
            var onlyIfCached = false
            var noTransform = false
            var immutable = false

            var i = 0
            // Half of c's size gives the number of pairs; pair i is read through c(i) and e(i).
            val size = headers.c.size / 2
            while (i < size) {
                val name = headers.c(i)
                val value = headers.e(i)
                i++

                if (name.equals("Cache-Control", ignoreCase = true)) {
                    // With a second Cache-Control header, the first value is kept but marked
                    // unusable, while the directives of both are still merged.
                    if (headerValue != null) {
                        canUseHeaderValue = false
                    } else {
                        headerValue = value
                    }
                } else if (name.equals("Pragma", ignoreCase = true)) {
                    canUseHeaderValue = false
                } else {
                    continue
                }

                // For "max-age=60, no-cache" the first round splits at the '=' at index 7, giving
                // max-age with value "60". A later round reads no-cache with a null value.
                var pos = 0
                while (pos < value.length) {
                    val tokenStart = pos
                    pos = indexOfAnyFrom(pos, value, "=,;")

                    val directiveName = value.substring(tokenStart, pos).trim()
                    var directiveValue: String?

                    if (pos == value.length || value[pos] == ',' || value[pos] == ';') {
                        pos++ // consume ',' or ';' (if necessary)
                        directiveValue = null
                    } else {
                        pos++ // consume '='
                        while (pos < value.length && (value[pos] == ' ' || value[pos] == '\t')) {
                            pos++ // consume whitespace.
                        }
                        if (pos < value.length && value[pos] == '\"') {
                            pos++ // consume '"' open quote.
                            val directiveValueStart = pos
                            // A quoted value runs to the next double quote, so commas inside
                            // quotes do not split directives.
                            pos = value.indexOf('\"', startIndex = pos)
                            // An unterminated quoted value runs to the end of the header.
                            if (pos == -1) {
                                pos = value.length
                            }
                            directiveValue = value.substring(directiveValueStart, pos)
                            pos++ // consume '"' close quote (if necessary).
                        } else {
                            val directiveValueStart = pos
                            // An unquoted value stops before the separator without consuming it.
                            // The next round then yields an empty name that matches no directive,
                            // and the scan moves on.
                            pos = indexOfAnyFrom(pos, value, ",;")
                            directiveValue = value.substring(directiveValueStart, pos).trim()
                        }
                    }

                    when {
                        "no-cache".equals(directiveName, ignoreCase = true) -> {
                            noCache = true
                        }

                        "no-store".equals(directiveName, ignoreCase = true) -> {
                            noStore = true
                        }

                        "max-age".equals(directiveName, ignoreCase = true) -> {
                            // The seconds come from ti.b_2.x with -1 as its first argument, the
                            // same unset marker as the initial value.
                            maxAgeSeconds = ti.b_2.x(-1, directiveValue)
                        }

                        "s-maxage".equals(directiveName, ignoreCase = true) -> {
                            sMaxAgeSeconds = ti.b_2.x(-1, directiveValue)
                        }

                        "private".equals(directiveName, ignoreCase = true) -> {
                            isPrivate = true
                        }

                        "public".equals(directiveName, ignoreCase = true) -> {
                            isPublic = true
                        }

                        "must-revalidate".equals(directiveName, ignoreCase = true) -> {
                            mustRevalidate = true
                        }

                        "max-stale".equals(directiveName, ignoreCase = true) -> {
                            // Unlike the other numeric directives, max-stale passes Int.MAX_VALUE
                            // instead of -1.
                            maxStaleSeconds = ti.b_2.x(Int.MAX_VALUE, directiveValue)
                        }

                        "min-fresh".equals(directiveName, ignoreCase = true) -> {
                            minFreshSeconds = ti.b_2.x(-1, directiveValue)
                        }

                        "only-if-cached".equals(directiveName, ignoreCase = true) -> {
                            onlyIfCached = true
                        }

                        "no-transform".equals(directiveName, ignoreCase = true) -> {
                            noTransform = true
                        }

                        "immutable".equals(directiveName, ignoreCase = true) -> {
                            immutable = true
                        }
                    }
                }
            }

            if (!canUseHeaderValue) {
                headerValue = null
            }

            return c_2(
                noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic,
                mustRevalidate, maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform,
                immutable, headerValue
            )
        }

    }

    /**
     * The no-argument form uses kind 17, which falls into the default branches.
     */
    constructor() : this(17)
    /**
     * Kind 12. This is the only path that fills prefs and context for the companion members.
     */
    constructor(context: Context) : this(12) {
        if (prefs == null) {
            prefs =
                context.getSharedPreferences("THUMBNAIL", Context.MODE_PRIVATE)
        }

        Companion.context = context
    }

    /** The free tier (ads on): cast settings and mirroring go through a reward gate first. */
    val isFreeMode: Boolean?
        get() = prefs?.getBoolean("SHOW_ADS", true)

    /**
     * Writes any string key through apply. Like the setters above, it needs prefs to be set first.
     */
    fun setString(key: String, value: String) {
        prefs!!.edit().putString(key, value).apply()
    }
}
