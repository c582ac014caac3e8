/*
 * Inflates activity_web_browser and finds the web view, the address EditText and the two image
 * buttons by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R;

/** activity_web_browser: the address field, back and go buttons, and the web view. */
public final class ActivityWebBrowserBinding implements androidx.viewbinding.ViewBinding {
    public final View root;
    public final WebView webview;
    public final EditText url;
    public final ImageView returnBtn, searchBtn;

    private ActivityWebBrowserBinding(View root) {
        this.root = root;
        webview = root.findViewById(R.id.webview);
        url = root.findViewById(R.id.url);
        // The layout ids return_btn and search_btn become returnBtn and searchBtn, and a missing
        // id leaves its field null.
        returnBtn = root.findViewById(R.id.return_btn);
        searchBtn = root.findViewById(R.id.search_btn);
    }

    public static ActivityWebBrowserBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached.
        return new ActivityWebBrowserBinding(inflater.inflate(R.layout.activity_web_browser, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
