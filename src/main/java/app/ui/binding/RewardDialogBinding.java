/*
 * Inflates the reward dialog layout and checks that ten children exist before returning a binding.
 * The bottom line, close image, information container and the two buttons are kept as fields. Five
 * TextViews are only checked for presence and then discarded. getRoot returns the inflated
 * LinearLayout root, so callers can pass it to a dialog's setContentView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.imageview.ShapeableImageView;
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R;

import util.Log2;

public final class RewardDialogBinding implements androidx.viewbinding.ViewBinding {

    public final LinearLayout rootView;
    public final View bottomLine;
    public final ShapeableImageView cross;
    public final LinearLayout infomation;
    public final AppCompatButton noButton;
    public final AppCompatButton yesButton;

    public RewardDialogBinding(LinearLayout linearLayout, View view, ShapeableImageView shapeableImageView, LinearLayout linearLayout2, AppCompatButton appCompatButton, AppCompatButton appCompatButton2) {
        this.rootView = linearLayout;
        this.bottomLine = view;
        this.cross = shapeableImageView;
        this.infomation = linearLayout2;
        this.noButton = appCompatButton;
        this.yesButton = appCompatButton2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Checks ids in this fixed order: bottomLine, cross, dialogMessage, four, infomation,
     * noButton, one, three, two, yesButton. i always holds the id being tried, so the first
     * missing one is reported and later ids are skipped. For example, if noButton is absent, the
     * lookups stop there and yesButton is never looked up.
     */
    public static RewardDialogBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(R.layout.reward_diloage, null, false);
        int i = R.id.bottomLine;
        // bottomLine is kept without a cast, so it may be any view type in the layout.
        View findChildViewById = Log2.findChildViewById(i, inflate);
        if (findChildViewById != null) {
            i = R.id.cross;
            ShapeableImageView shapeableImageView = (ShapeableImageView) Log2.findChildViewById(i, inflate);
            if (shapeableImageView != null) {
                i = R.id.dialogMessage;
                // dialogMessage, four, one, three and two are required to exist but are not
                // stored. A layout without them fails here even though the binding never exposes
                // them.
                if (((TextView) Log2.findChildViewById(i, inflate)) != null) {
                    i = R.id.four;
                    if (((TextView) Log2.findChildViewById(i, inflate)) != null) {
                        i = R.id.infomation;
                        LinearLayout linearLayout = (LinearLayout) Log2.findChildViewById(i, inflate);
                        if (linearLayout != null) {
                            i = R.id.noButton;
                            AppCompatButton appCompatButton = (AppCompatButton) Log2.findChildViewById(i, inflate);
                            if (appCompatButton != null) {
                                i = R.id.one;
                                if (((TextView) Log2.findChildViewById(i, inflate)) != null) {
                                    i = R.id.three;
                                    if (((TextView) Log2.findChildViewById(i, inflate)) != null) {
                                        i = R.id.two;
                                        if (((TextView) Log2.findChildViewById(i, inflate)) != null) {
                                            i = R.id.yesButton;
                                            AppCompatButton appCompatButton2 = (AppCompatButton) Log2.findChildViewById(i, inflate);
                                            if (appCompatButton2 != null) {
                                                // The root cast requires the layout's top element to
                                                // be a LinearLayout. Any other type fails with
                                                // ClassCastException after all ten lookups have
                                                // passed.
                                                return new RewardDialogBinding((LinearLayout) inflate, findChildViewById, shapeableImageView, linearLayout, appCompatButton, appCompatButton2);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A missing child ends in a NullPointerException, never a null binding. The message
        // carries the full resource name of the failed id.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
