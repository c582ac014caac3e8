/*
 * Inflates discard_dialog and finds the ad slot, its shimmer and the exit and cancel buttons by
 * id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.binding.ShimmerBinding;

import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R;

/** The whiteboard's discard dialog: an ad slot, and the exit and cancel buttons. */
public final class DiscardDialogBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout root;
    public final RelativeLayout rlBannerAd;
    public final ShimmerBinding shimmerFrameLayout;
    public final TextView btnExit;
    public final TextView btnCancel;

    private DiscardDialogBinding(View view) {
        // The inflated root must be a LinearLayout, or this cast throws ClassCastException.
        root = (LinearLayout) view;
        rlBannerAd = view.findViewById(R.id.rlBannerAd);
        // The shimmer is bound from the view with id shimmerFrameLayout; the other lookups give
        // null when their id is absent.
        shimmerFrameLayout = ShimmerBinding.bind(view.findViewById(R.id.shimmerFrameLayout));
        btnExit = view.findViewById(R.id.btnExit);
        btnCancel = view.findViewById(R.id.btnCancel);
    }

    public static DiscardDialogBinding inflate(LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the caller sets the root as the dialog's
        // content.
        return new DiscardDialogBinding(inflater.inflate(R.layout.discard_dialog, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
