package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R;

import util.Log2;

/** Binding of activity_splash_screen: the loading animations, the Next button row and the two links. */
public final class SplashBinding implements ViewBinding {
   public final ConstraintLayout contentView;
   public final LottieAnimationView animLoadingBar;
   public final LottieAnimationView animLoadingCircular;
   public final LottieAnimationView animationView;
   public final View layoutButton;
   public final AppCompatButton btnNext;
   public final TextView txtTerms;
   public final TextView tvPrivacy;
   public final ProgressBar progressBar;
   public final View skipButton;

   private SplashBinding(View root) {
      contentView = (ConstraintLayout) root;
      animLoadingBar = Log2.findChildViewById(R.id.animLoadingBar, root);
      animLoadingCircular = Log2.findChildViewById(R.id.animLoadingCircular, root);
      animationView = Log2.findChildViewById(R.id.animation_view, root);
      layoutButton = Log2.findChildViewById(R.id.layoutButton, root);
      btnNext = Log2.findChildViewById(R.id.btnNext, root);
      txtTerms = Log2.findChildViewById(R.id.txtTerms, root);
      tvPrivacy = Log2.findChildViewById(R.id.tvPrivacy, root);
      progressBar = Log2.findChildViewById(R.id.progressBar, root);
      skipButton = Log2.findChildViewById(R.id.skipButton, root);
   }

   public static SplashBinding inflate(LayoutInflater inflater) {
      return new SplashBinding(inflater.inflate(R.layout.activity_splash_screen, null, false));
   }

   @Override
   public View getRoot() {
      return contentView;
   }
}
