/*
 * Holds the settings screen's views as the caller hands them in, and returns the ConstraintLayout
 * root as the binding's root view.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The settings screen's views: the root, the five rows the screen listens on, the back arrow and
 * the divider under the title.
 */
public final class ActivitySettingsBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final RelativeLayout btnLanguage;
    public final ConstraintLayout btnPremium;
    public final RelativeLayout btnPrivacyPolicy;
    public final RelativeLayout btnRateUs;
    public final RelativeLayout btnShare;
    public final ImageView ivback;
    public final View view;

    /**
     * Views are stored in argument order, and five of them share the RelativeLayout type. A caller
     * that swaps two of those arguments still compiles, and the wrong row gets the listener.
     */
    public ActivitySettingsBinding(ConstraintLayout root, RelativeLayout btnLanguage, ConstraintLayout btnPremium,
            RelativeLayout btnPrivacyPolicy, RelativeLayout btnRateUs, RelativeLayout btnShare, ImageView ivback, View view) {
        this.root = root;
        this.btnLanguage = btnLanguage;
        this.btnPremium = btnPremium;
        this.btnPrivacyPolicy = btnPrivacyPolicy;
        this.btnRateUs = btnRateUs;
        this.btnShare = btnShare;
        this.ivback = ivback;
        this.view = view;
    }

    /**
     * BaseActivity.onCreate passes this root to setContentView.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
