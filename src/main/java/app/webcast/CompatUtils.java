/*
 * Static wrappers around View, WebView, Service and styleable-saving calls available only on newer
 * Android API levels. Each forwards its arguments together with fixed extra values.
 */
package app.webcast;

import android.app.Notification;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.core.webcasting.CaptureService;

public abstract class CompatUtils {
    /**
     * Passing null removes any render process client set earlier on this WebView.
     */
    public static void clearRenderProcessClient(WebView webView) {
        webView.setWebViewRenderProcessClient(null);
    }

    public static void setTransitionVisibilityCompat(int i, View view) {
        view.setTransitionVisibility(i);
    }

    /**
     * Always uses notification id 1, so a second call replaces the same notification; the service
     * must also declare the media projection type in its manifest.
     */
    public static void startForegroundService(
            CaptureService service, Notification notification) {
        service.startForeground(1, notification,
                                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
    }

    /**
     * Both the default style attribute and the default style resource are passed as 0.
     */
    public static void saveViewPagerStyleable(
            ViewPager2 viewPager2, Context context, int[] iArr, AttributeSet attributeSet,
            TypedArray typedArray) {
        viewPager2.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, 0, 0);
    }

    /**
     * i is passed as the default style resource with attribute 0; the reversed variant swaps them,
     * so i = 5 gives (0, 5) here and (5, 0) there.
     */
    public static void saveLayoutStyleable(
            CoordinatorLayout coordinatorLayout, Context context, int[] iArr,
            AttributeSet attributeSet, TypedArray typedArray, int i) {
        coordinatorLayout.saveAttributeDataForStyleable(
                context, iArr, attributeSet, typedArray, 0, i);
    }

    public static void saveLayoutStyleableReversed(
            CoordinatorLayout coordinatorLayout, Context context, int[] iArr,
            AttributeSet attributeSet, TypedArray typedArray, int i) {
        coordinatorLayout.saveAttributeDataForStyleable(
                context, iArr, attributeSet, typedArray, i, 0);
    }
}
