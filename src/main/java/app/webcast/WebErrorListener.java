/*
 * Receives WebView failures: an error string with a flag, an unresponsive render process, and a
 * gone render process whose callback returns a boolean.
 */
package app.webcast;

import android.webkit.WebView;
import android.webkit.WebViewRenderProcess;

import org.jetbrains.annotations.NotNull;

public interface WebErrorListener {
    void onReceivedError(@NotNull String error, boolean b);

    void onRenderProcessUnresponsive(WebView webView, WebViewRenderProcess webViewRenderProcess);

    boolean onWebRenderingProcessGone(WebView view, Boolean detail);
}
