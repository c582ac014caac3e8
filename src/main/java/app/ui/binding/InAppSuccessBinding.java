package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of activity_in_app_success: the done button and the success image.
 */
public final class InAppSuccessBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout root;
    public final TextView imgDone;
    public final ImageView imgSuccess;

    public InAppSuccessBinding(ConstraintLayout root, TextView imgDone, ImageView imgSuccess) {
        this.root = root;
        this.imgDone = imgDone;
        this.imgSuccess = imgSuccess;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
