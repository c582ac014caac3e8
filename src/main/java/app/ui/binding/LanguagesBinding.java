package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of activity_languages: the list, Continue, back, and the bottom native ad with its shimmer. */
public final class LanguagesBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final AppCompatButton btnContinue;
   public final ImageView ivback;
   public final RelativeLayout layoutBottomAd;
   public final RecyclerView recyclerView;
   public final RelativeLayout rlBannerAd;
   public final NativeAdBinding shimmerFrameLayout;

   public LanguagesBinding(ConstraintLayout rootView, AppCompatButton btnContinue, ImageView ivback,
         RelativeLayout layoutBottomAd, RecyclerView recyclerView, RelativeLayout rlBannerAd,
         NativeAdBinding shimmerFrameLayout) {
      this.rootView = rootView;
      this.btnContinue = btnContinue;
      this.ivback = ivback;
      this.layoutBottomAd = layoutBottomAd;
      this.recyclerView = recyclerView;
      this.rlBannerAd = rlBannerAd;
      this.shimmerFrameLayout = shimmerFrameLayout;
   }

   @Override
   public View getRoot() {
      return rootView;
   }
}
