package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

/** Binding of activity_intro: get started, next, the banner row with its shimmer, the tabs, skip and the divider. */
public final class IntroBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final Button btnGetStarted;
   public final AppCompatButton btnNext;
   public final RelativeLayout rlBannerAd;
   public final ShimmerBinding shimmer;
   public final TabLayout tabIndicator;
   public final TextView tvSkip;
   public final View view;

   public IntroBinding(ConstraintLayout rootView, Button btnGetStarted, AppCompatButton btnNext, RelativeLayout rlBannerAd,
         ShimmerBinding shimmer, TabLayout tabIndicator, TextView tvSkip, View view) {
      this.rootView = rootView;
      this.btnGetStarted = btnGetStarted;
      this.btnNext = btnNext;
      this.rlBannerAd = rlBannerAd;
      this.shimmer = shimmer;
      this.tabIndicator = tabIndicator;
      this.tvSkip = tvSkip;
      this.view = view;
   }

   @Override
   public View getRoot() {
      return rootView;
   }
}
