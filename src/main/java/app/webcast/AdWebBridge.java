/*
 * Contract for a web view host that receives a fullscreen flag, visibility, a consent flag with
 * four strings, and error, command and WebViewObserver handlers.
 */
package app.webcast;

import kf.WebViewObserver;

import org.jetbrains.annotations.NotNull;

public interface AdWebBridge {
    void notifyPropertiesChange(boolean fullscreen);

    void setAdVisibility(boolean b);

    void setConsentStatus(
            boolean granted, String string, String string2, String string3, String string4);

    void setErrorHandler(@NotNull WebErrorListener listener);

    void setMraidDelegate(CommandHandler handler);

    void setWebViewObserver(WebViewObserver observer);
}
