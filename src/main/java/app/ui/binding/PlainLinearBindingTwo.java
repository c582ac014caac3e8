/*
 * Holds one LinearLayout supplied by the caller and returns it from getRoot. There is no lookup of
 * child views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

public final class PlainLinearBindingTwo implements androidx.viewbinding.ViewBinding {

    public final LinearLayout root;

    public PlainLinearBindingTwo(LinearLayout linearLayout) {
        this.root = linearLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
