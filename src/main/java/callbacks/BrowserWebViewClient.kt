package callbacks

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.casting.WebBrowserActivity

/** Keeps links inside the browser's WebView and shows the loaded page's address. */
class BrowserWebViewClient(private val activity: WebBrowserActivity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = false

    override fun onPageFinished(view: WebView, url: String?) {
        if (url != null) activity.binding.url.setText(url)
    }
}
