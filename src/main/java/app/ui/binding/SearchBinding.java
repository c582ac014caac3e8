package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R;

/** activity_browser_social: back and search, the search field, the site tiles and the banner slot. */
public final class SearchBinding implements androidx.viewbinding.ViewBinding {
    public final View root;
    public final ImageView returnBtn, searchBtn;
    public final EditText searchInput;
    public final RelativeLayout rlfb, rltiktok, rlgoole, rlinstagram, rltwiter, rltopbuz, rlskype, googletwo, rlBannerAd;
    public final ShimmerBinding shimmer;

    private SearchBinding(View root) {
        this.root = root;
        returnBtn = root.findViewById(R.id.return_btn);
        searchBtn = root.findViewById(R.id.search_btn);
        searchInput = root.findViewById(R.id.url);
        rlfb = root.findViewById(R.id.rlfb);
        rltiktok = root.findViewById(R.id.rltiktok);
        rlgoole = root.findViewById(R.id.rlgoole);
        rlinstagram = root.findViewById(R.id.rlinstagram);
        rltwiter = root.findViewById(R.id.rltwiter);
        rltopbuz = root.findViewById(R.id.rltopbuz);
        rlskype = root.findViewById(R.id.rlskype);
        googletwo = root.findViewById(R.id.googletwo);
        rlBannerAd = root.findViewById(R.id.rlBannerAd);
        shimmer = ShimmerBinding.bind(root.findViewById(R.id.shimmer));
    }

    public static SearchBinding inflate(LayoutInflater inflater) {
        return new SearchBinding(inflater.inflate(R.layout.activity_browser_social, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
