/*
 * Relays lifecycle events to AppOpenManagerMTS, calling onMoveToForeground only for an ON_START
 * that is not already handled.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.core.adsconfig

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MethodCallsLogger

class AppOpenManagerMTS_LifecycleAdapter(
    val appManager: AppOpenManagerMTS
) {

    fun handleLifecycleEvent(
        event: Lifecycle.Event,
        wasHandled: Boolean,
        logger: MethodCallsLogger?
    ) {
        if (wasHandled) return

        if (event == Lifecycle.Event.ON_START) {

            // With a logger, the method is called only the first time it is recorded
            if (logger != null) {
                val key = "onMoveToForeground"

                val methodCallsMask = (logger.a[key] as Int?) ?: 0
                // Bit 1 marks a prior call for this logger. A missing entry reads as 0, so the
                // first ON_START stores 1 and goes on. Any later ON_START with the same logger
                // sees 1 and returns.
                val hasAnyCall = methodCallsMask and 1 != 0

                logger.a[key] = methodCallsMask or 1

                if (hasAnyCall) return
            }

            appManager.onMoveToForeground()
        }
    }
}
