/*
 * Holds the splash screen's root and privacy link, both passed in by the caller, and getRoot
 * returns that RelativeLayout.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of activity_new_splash_screen: the privacy link. */
public final class ActivityNewSplashScreenBinding implements ViewBinding {
   public final RelativeLayout rootView;
   public final TextView tvPrivacy;

   /**
    * Stores both arguments as given, with no null check.
    */
   public ActivityNewSplashScreenBinding(RelativeLayout rootView, TextView tvPrivacy) {
      this.rootView = rootView;
      this.tvPrivacy = tvPrivacy;
   }

   @Override
   public View getRoot() {
      return rootView;
   }
}
