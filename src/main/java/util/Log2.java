package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The bindings' view lookup: the view with the id below the root (the root itself excluded), or
 * null.
 */
public final class Log2 {
    private Log2() {}

    public static <T extends View> T findChildViewById(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
