/*
 * Typed holder for a RelativeLayout root and one TextView child, filled only through the
 * constructor; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class RelativeTextBinding implements ViewBinding {
   public final RelativeLayout rootLayout;

   public final TextView titleText;

   public RelativeTextBinding(RelativeLayout rootLayout2, TextView view) {
      this.rootLayout = rootLayout2;
      this.titleText = view;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }
}
