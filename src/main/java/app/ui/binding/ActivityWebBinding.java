package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/** activity_web: server and client status, copy/share of the server URL (urlText), start/stop. */
public final class ActivityWebBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final View bottomLine;
    public final TextView clientStatus, serverStatus, serverStatusHeadline;
    public final ImageView copy, ivback, share;
    public final RelativeLayout rlBannerAd;
    public final ShimmerBinding shimmerFrameLayout;
    public final AppCompatButton start;
    /** The text that copy and share send: the server status line. */
    public final TextView urlText;

    public ActivityWebBinding(ConstraintLayout root, View bottomLine, TextView clientStatus, ImageView copy, ImageView ivback, RelativeLayout rlBannerAd, TextView serverStatus, TextView serverStatusHeadline, ImageView share, ShimmerBinding shimmerFrameLayout, AppCompatButton start) {
        this.root = root;
        this.bottomLine = bottomLine;
        this.clientStatus = clientStatus;
        this.copy = copy;
        this.ivback = ivback;
        this.rlBannerAd = rlBannerAd;
        this.serverStatus = serverStatus;
        this.serverStatusHeadline = serverStatusHeadline;
        this.share = share;
        this.shimmerFrameLayout = shimmerFrameLayout;
        this.start = start;
        this.urlText = serverStatus;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
