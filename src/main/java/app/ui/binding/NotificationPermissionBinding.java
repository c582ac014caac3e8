/*
 * Wraps one of two dialog layouts behind a single type. The fields use general types such as View
 * and ViewGroup so that both constructors can fill them, and variant records which one was used.
 * Only variant 0 can be built here, through inflate. Code that casts a field to a specific widget
 * must check variant first, because the same field holds different widget kinds in each layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.imageview.ShapeableImageView;
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R;

import util.Log2;

/**
 * Serves two layouts: variant 0 is rooted in a RelativeLayout (the notification permission dialog),
 * variant 1 in a LinearLayout.
 */
public final class NotificationPermissionBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Fixed by the constructor: 0 for the RelativeLayout form and 1 for the LinearLayout form.
     * getRoot and any caller casting fields depend on it.
     */
    public final int variant;
    public final ViewGroup rootView;
    public final View btnAllow;
    public final TextView btnCancel;
    public final View img;
    public final View relPrivacy;
    public final TextView txtSub1;
    public final TextView txtSub2;

    public NotificationPermissionBinding(RelativeLayout relativeLayout, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, ImageView imageView, RelativeLayout relativeLayout2, TextView textView, TextView textView2) {
        // In this form each field holds the view its name suggests: both buttons are
        // AppCompatButton and relPrivacy is a RelativeLayout.
        this.variant = 0;
        this.rootView = relativeLayout;
        this.btnAllow = appCompatButton;
        this.btnCancel = appCompatButton2;
        this.img = imageView;
        this.relPrivacy = relativeLayout2;
        this.txtSub1 = textView;
        this.txtSub2 = textView2;
    }

    public NotificationPermissionBinding(LinearLayout linearLayout, ShapeableImageView shapeableImageView, TextView textView, LinearLayout linearLayout2, TextView textView2, TextView textView3, TextView textView4) {
        // In this form the fields do not match their names. relPrivacy holds a ShapeableImageView,
        // btnAllow holds a LinearLayout, and btnCancel and img hold TextViews. Casting btnAllow to
        // a button here would throw ClassCastException.
        this.variant = 1;
        this.rootView = linearLayout;
        this.relPrivacy = shapeableImageView;
        this.txtSub1 = textView;
        this.btnAllow = linearLayout2;
        this.txtSub2 = textView2;
        this.btnCancel = textView3;
        this.img = textView4;
    }

    @Override
    public final View getRoot() {
        // Any variant other than 0 falls to the LinearLayout cast, so the value must stay 0 or 1
        // to match the root type stored by the constructors.
        switch (this.variant) {
            case 0:
                return (RelativeLayout) this.rootView;
            default:
                return (LinearLayout) this.rootView;
        }
    }

    public static NotificationPermissionBinding inflate(LayoutInflater layoutInflater) {
        // Inflating with a null parent and no attach means the root gets no parent-generated
        // layout params. This suits a dialog, which supplies its own container.
        View inflate = layoutInflater.inflate(R.layout.dialog_notification_permission, null, false);
        int i = R.id.btnAllow;
        AppCompatButton appCompatButton = (AppCompatButton) Log2.findChildViewById(i, inflate);
        if (appCompatButton != null) {
            i = R.id.btnCancel;
            AppCompatButton appCompatButton2 = (AppCompatButton) Log2.findChildViewById(i, inflate);
            if (appCompatButton2 != null) {
                i = R.id.img;
                ImageView imageView = (ImageView) Log2.findChildViewById(i, inflate);
                if (imageView != null) {
                    i = R.id.rel_privacy;
                    RelativeLayout relativeLayout = (RelativeLayout) Log2.findChildViewById(i, inflate);
                    if (relativeLayout != null) {
                        i = R.id.txtSub1;
                        TextView textView = (TextView) Log2.findChildViewById(i, inflate);
                        if (textView != null) {
                            i = R.id.txtSub2;
                            TextView textView2 = (TextView) Log2.findChildViewById(i, inflate);
                            if (textView2 != null) {
                                // The inflated root must be a RelativeLayout for this cast to
                                // succeed, which makes the result variant 0.
                                return new NotificationPermissionBinding((RelativeLayout) inflate, appCompatButton, appCompatButton2, imageView, relativeLayout, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        // i still holds the id that failed the lookup. For example, with txtSub1 missing, the
        // message names txtSub1 and txtSub2 is never checked.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
