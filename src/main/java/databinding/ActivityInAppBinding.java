/*
 * Wraps the purchase screen's inflated layout: the constructor finds each plan row, price label
 * and link by id through find, which fails at once when a view is missing, so every field is
 * non-null once the binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R;

import util.Log2;

/**
 * Binding of activity_in_appactivity: the three plan rows with their prices, the close cross and
 * the privacy and terms links.
 */
public final class ActivityInAppBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView cross;
    public final View weekly;
    public final View monthly;
    public final View yearly;
    public final TextView txtWeeklyPrice;
    public final TextView txtMonthlyPrice;
    public final TextView txtYearlyPrice;
    public final TextView privacy;
    public final TextView txtTerms;

    private ActivityInAppBinding(ConstraintLayout root) {
        this.root = root;
        // These casts throw ClassCastException if the view with that id is not of the expected
        // type.
        this.cross = (ImageView) find(R.id.cross, root);
        this.weekly = find(R.id.weekly, root);
        this.monthly = find(R.id.monthly, root);
        this.yearly = find(R.id.yearly, root);
        this.txtWeeklyPrice = (TextView) find(R.id.txtWeeklyPrice, root);
        this.txtMonthlyPrice = (TextView) find(R.id.txtMonthlyPrice, root);
        this.txtYearlyPrice = (TextView) find(R.id.txtYearlyPrice, root);
        this.privacy = (TextView) find(R.id.privacy, root);
        this.txtTerms = (TextView) find(R.id.txtTerms, root);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityInAppBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_in_appactivity, null, false);
        // The layout's root must be a ConstraintLayout, or this cast throws.
        return new ActivityInAppBinding((ConstraintLayout) view);
    }

    /**
     * Returns the child with the given id, or throws a NullPointerException naming the id's
     * resource name when Log2.findChildViewById gives null.
     */
    private static View find(int id, View root) {
        View view = Log2.findChildViewById(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
