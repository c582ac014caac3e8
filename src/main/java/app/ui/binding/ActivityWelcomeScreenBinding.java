package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of activity_welcome_screen: the start button and the privacy link. */
public final class ActivityWelcomeScreenBinding implements ViewBinding {
   public final ConstraintLayout rootView;
   public final AppCompatButton start;
   public final TextView tvprivacyPolicy;

   public ActivityWelcomeScreenBinding(ConstraintLayout rootView, AppCompatButton start, TextView tvprivacyPolicy) {
      this.rootView = rootView;
      this.start = start;
      this.tvprivacyPolicy = tvprivacyPolicy;
   }

   @Override
   public View getRoot() {
      return rootView;
   }
}
