/*
 * Holds the views of a RelativeLayout-rooted layout in one of two shapes. inflate inflates
 * dialog_rate_us and resolves its children in a fixed order, throwing NullPointerException that
 * names the first missing id. If all are present, it calls the rating-bar constructor, which sets
 * variant to 1. The second constructor reuses the same fields for a pager layout's views and sets
 * variant to 0, which is why several fields are typed View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import util.Log2;
import androidx.viewbinding.ViewBinding;

public final class RateUsDialogBinding implements ViewBinding {
   // Layout this binding was built for: 1 for the rate-us dialog, 0 for the pager layout
   public final int variant;

   public final RelativeLayout rootLayout;

   /**
    * Typed View because it holds an AppCompatButton for variant 1 and a RelativeLayout for variant
    * 0; check variant before casting.
    */
   public final View sendButton;

   public final ImageView dismissButton;

   public final TextView headerText;

   /**
    * A MaterialRatingBar for variant 1 and a DotsIndicator for variant 0; casting it without
    * checking variant can throw ClassCastException.
    */
   public final View ratingBar;

   public final TextView subtitleText1;

   /**
    * A TextView for variant 1 and the ViewPager for variant 0.
    */
   public final View subtitleText2;

   public RateUsDialogBinding(RelativeLayout rootLayout, AppCompatButton sendButton, ImageView dismissButton, TextView headerText, MaterialRatingBar ratingBar, TextView subtitleText1, TextView subtitleText2) {
      this.variant = 1;
      this.rootLayout = rootLayout;
      this.sendButton = sendButton;
      this.dismissButton = dismissButton;
      this.headerText = headerText;
      this.ratingBar = ratingBar;
      this.subtitleText1 = subtitleText1;
      this.subtitleText2 = subtitleText2;
   }

   public static RateUsDialogBinding inflate(LayoutInflater inflater) {
      // Inflated detached, with no parent, so the root's XML layout params are not applied.
      View view = inflater.inflate(R.layout.dialog_rate_us, null, false);
      // id follows the current lookup so the exception below names the view that was null; a
      // missing header, for example, leaves id at R.id.header.
      int id = R.id.btnSend;
      AppCompatButton sendButton = (AppCompatButton)Log2.findChildViewById(id, view);
      if (sendButton != null) {
         id = R.id.dismiss;
         ImageView dismissButton = (ImageView)Log2.findChildViewById(id, view);
         if (dismissButton != null) {
            id = R.id.header;
            TextView headerText = (TextView)Log2.findChildViewById(id, view);
            if (headerText != null) {
               id = R.id.rateStars;
               MaterialRatingBar ratingBar = (MaterialRatingBar)Log2.findChildViewById(id, view);
               if (ratingBar != null) {
                  id = R.id.rel_privacy;
                  // rel_privacy must exist for inflate to succeed, but it is not passed to the
                  // constructor.
                  RelativeLayout relCode = (RelativeLayout)Log2.findChildViewById(id, view);
                  if (relCode != null) {
                     id = R.id.txtSub1;
                     TextView subtitleText1 = (TextView)Log2.findChildViewById(id, view);
                     if (subtitleText1 != null) {
                        id = R.id.txtSub2;
                        TextView subtitleText2 = (TextView)Log2.findChildViewById(id, view);
                        if (subtitleText2 != null) {
                           // The cast assumes the layout's root is a RelativeLayout.
                           return new RateUsDialogBinding((RelativeLayout)view, sendButton, dismissButton, headerText, ratingBar, subtitleText1, subtitleText2);
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached on the first null lookup; getResourceName gives the id in package:type/entry form.
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }

   public RateUsDialogBinding(RelativeLayout rootLayout, DotsIndicator dotsIndicator, ImageView imageView, RelativeLayout relativeLayout, TextView titleText, TextView subtitleText, ViewPager viewPager) {
      this.variant = 0;
      this.rootLayout = rootLayout;
      this.ratingBar = dotsIndicator;
      this.dismissButton = imageView;
      this.sendButton = relativeLayout;
      this.headerText = titleText;
      this.subtitleText1 = subtitleText;
      this.subtitleText2 = viewPager;
   }
}
