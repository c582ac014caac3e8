/*
 * Minimal binding that holds a single LinearLayout and returns it from getRoot. It has no inflate
 * or bind factory, so the caller supplies the view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

public final class PlainLinearBinding implements androidx.viewbinding.ViewBinding {

    public final LinearLayout root;

    public PlainLinearBinding(LinearLayout linearLayout) {
        this.root = linearLayout;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
