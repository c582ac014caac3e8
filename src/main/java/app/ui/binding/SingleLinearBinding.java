/*
 * Typed holder for a LinearLayout root; the constructor also accepts three TextViews, but the
 * binding retains only the root, which getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SingleLinearBinding implements ViewBinding {
   public final LinearLayout rootLayout;


   public SingleLinearBinding(LinearLayout rootLayout2, TextView view, TextView textView2, TextView textView3) {
      this.rootLayout = rootLayout2;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }
}
