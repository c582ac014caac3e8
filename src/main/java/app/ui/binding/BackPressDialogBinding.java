/*
 * Holds the views of a LinearLayout-rooted dialog so callers reach its message, buttons, banner
 * container and nested ad binding through fields. inflate inflates backpressdiloage, resolves the
 * required children in a fixed order and throws NullPointerException naming the first absent id.
 * If every child is found, it builds the binding through the constructor that sets variant to 0.
 * The two constructors fill the same fields from arguments given in different orders.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R;

import util.Log2;
import androidx.viewbinding.ViewBinding;

public final class BackPressDialogBinding implements ViewBinding {
   // Layout this binding was built for: 0 for the back-press dialog, 1 for the other layout
   public final int variant;

   public final LinearLayout rootLayout;

   public final TextView dialogMessage;

   public final AppCompatButton noButton;

   public final RelativeLayout bannerAdLayout;

   public final NativeAdBinding shimmerFrame;

   public final AppCompatButton yesButton;

   public BackPressDialogBinding(LinearLayout rootLayout, TextView dialogMessage, AppCompatButton noButton, RelativeLayout bannerAdLayout, NativeAdBinding shimmerFrame, AppCompatButton yesButton) {
      this.variant = 0;
      this.rootLayout = rootLayout;
      this.dialogMessage = dialogMessage;
      this.noButton = noButton;
      this.bannerAdLayout = bannerAdLayout;
      this.shimmerFrame = shimmerFrame;
      this.yesButton = yesButton;
   }

   public static BackPressDialogBinding inflate(LayoutInflater inflater) {
      // With a null parent and attachToRoot false, the tree comes back detached, and the layout
      // params written on the XML root are not applied.
      View view = inflater.inflate(R.layout.backpressdiloage, null, false);
      // id is reassigned before each lookup so a failure reports the view that was missing; a
      // missing noButton, for example, leaves id at R.id.noButton for the message below.
      int id = R.id.dialogMessage;
      TextView dialogMessage = (TextView) Log2.findChildViewById(id, view);
      if (dialogMessage != null) {
         id = R.id.dialogMessagesub;
         // This view and layoutBottomAd must exist for inflate to succeed, but neither gets a
         // field.
         TextView dialogMessageSub = (TextView)Log2.findChildViewById(id, view);
         if (dialogMessageSub != null) {
            id = R.id.layoutBottomAd;
            RelativeLayout layoutBottomAd = (RelativeLayout)Log2.findChildViewById(id, view);
            if (layoutBottomAd != null) {
               id = R.id.noButton;
               AppCompatButton noButton = (AppCompatButton)Log2.findChildViewById(id, view);
               if (noButton != null) {
                  id = R.id.rlBannerAd;
                  RelativeLayout bannerAdLayout = (RelativeLayout)Log2.findChildViewById(id, view);
                  if (bannerAdLayout != null) {
                     id = R.id.shimmerFrameLayout;
                     View shimmerFrameView = Log2.findChildViewById(id, view);
                     if (shimmerFrameView != null) {
                        // The nested layout gets its own binding before yesButton is looked up.
                        NativeAdBinding shimmerFrame = NativeAdBinding.bind(shimmerFrameView);
                        id = R.id.yesButton;
                        AppCompatButton yesButton = (AppCompatButton)Log2.findChildViewById(id, view);
                        if (yesButton != null) {
                           // The cast assumes the layout's root is a LinearLayout.
                           return new BackPressDialogBinding((LinearLayout)view, dialogMessage, noButton, bannerAdLayout, shimmerFrame, yesButton);
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached on the first null lookup; getResourceName gives the id in package:type/entry form,
      // so the message names the view exactly.
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   /**
    * Same object as getRoot, typed as LinearLayout so callers need no cast.
    */
   public final LinearLayout getRootLayout() {
      return this.rootLayout;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }

   /**
    * Java picks this overload from the order of the argument types, with the two buttons right
    * after the root; it sets variant to 1 while filling the same fields.
    */
   public BackPressDialogBinding(LinearLayout rootLayout, AppCompatButton noButton, AppCompatButton yesButton, TextView dialogMessage, RelativeLayout bannerAdLayout, NativeAdBinding shimmerFrame) {
      this.variant = 1;
      this.rootLayout = rootLayout;
      this.noButton = noButton;
      this.yesButton = yesButton;
      this.dialogMessage = dialogMessage;
      this.bannerAdLayout = bannerAdLayout;
      this.shimmerFrame = shimmerFrame;
   }
}
