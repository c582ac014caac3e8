package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.flask.colorpicker.ColorPickerView;
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.core.utils.VerticalSeekbar;
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.whiteboard.WhiteboardView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the editor screen's views. All fields are public final and set once by the constructor,
 * which does no null checks, so a null argument stays null.
 */
public final class EditorScreenBinding implements ViewBinding {
   public final ConstraintLayout rootLayout;

   /**
    * Numbers in field names count each view type in constructor order. imageView17 comes after
    * cardView4, not straight after imageView16.
    */
   public final ImageView imageView1;

   public final ImageView imageView2;

   public final ImageView imageView3;

   public final ImageView imageView4;

   public final ImageView imageView5;

   public final ImageView imageView6;

   public final ImageView imageView7;

   public final ImageView imageView8;

   public final ImageView imageView9;

   public final ImageView imageView10;

   public final ImageView imageView11;

   public final ImageView imageView12;

   public final ImageView imageView13;

   public final ImageView imageView14;

   public final ImageView imageView15;

   public final ImageView imageView16;

   public final LinearLayout linearLayout1;

   public final LinearLayout linearLayout2;

   public final ColorPickerView colorPickerView;

   public final RelativeLayout relativeLayout1;

   public final RelativeLayout relativeLayout2;

   public final RelativeLayout relativeLayout3;

   public final RelativeLayout relativeLayout4;

   public final RelativeLayout relativeLayout5;

   public final RelativeLayout relativeLayout6;

   public final RelativeLayout relativeLayout7;

   public final RelativeLayout relativeLayout8;

   public final CardView cardView1;

   public final CardView cardView2;

   public final CardView cardView3;

   public final CardView cardView4;

   public final ImageView imageView17;

   public final EditText editText;

   public final ImageView imageView18;

   public final ImageView imageView19;

   public final ImageView imageView20;

   public final CardView cardView5;

   public final ImageView imageView21;

   public final ImageView imageView22;

   public final ImageView imageView23;

   public final ImageView imageView24;

   public final ImageView imageView25;

   public final ImageView imageView26;

   public final ImageView imageView27;

   public final ImageView imageView28;

   public final ImageView imageView29;

   public final ImageView imageView30;

   public final ImageView imageView31;

   public final ImageView imageView32;

   public final ImageView imageView33;

   public final ImageView imageView34;

   public final ImageView imageView35;

   public final RelativeLayout relativeLayout9;

   public final RelativeLayout relativeLayout10;

   public final ImageView imageView36;

   public final ImageView imageView37;

   public final ImageView imageView38;

   public final ImageView imageView39;

   public final ImageView imageView40;

   public final ImageView imageView41;

   public final RelativeLayout relativeLayout11;

   public final RelativeLayout relativeLayout12;

   public final RelativeLayout relativeLayout13;

   public final RelativeLayout relativeLayout14;

   public final RelativeLayout relativeLayout15;

   public final RelativeLayout relativeLayout16;

   public final RelativeLayout relativeLayout17;

   public final RelativeLayout relativeLayout18;

   public final ImageView imageView42;

   public final ImageView imageView43;

   public final RelativeLayout relativeLayout19;

   public final RelativeLayout relativeLayout20;

   public final LinearLayout linearLayout3;

   public final LinearLayout linearLayout4;

   public final LinearLayout linearLayout5;

   public final LinearLayout linearLayout6;

   public final LinearLayout linearLayout7;

   public final LinearLayout linearLayout8;

   public final LinearLayout linearLayout9;

   public final LinearLayout linearLayout10;

   public final LinearLayout linearLayout11;

   public final LinearLayout linearLayout12;

   public final LinearLayout linearLayout13;

   public final LinearLayout linearLayout14;

   public final LinearLayout linearLayout15;

   public final LinearLayout linearLayout16;

   public final LinearLayout linearLayout17;

   public final LinearLayout linearLayout18;

   public final RelativeLayout relativeLayout21;

   /**
    * A ConstraintLayout separate from rootLayout. getRoot never returns this one.
    */
   public final ConstraintLayout constraintLayout;

   public final ScrollView scrollView;

   public final RelativeLayout relativeLayout22;

   public final RelativeLayout relativeLayout23;

   public final RelativeLayout relativeLayout24;

   public final RelativeLayout relativeLayout25;

   public final SeekBar seekBar1;

   public final SeekBar seekBar2;

   /**
    * Typed as the project's VerticalSeekbar, unlike seekBar1 to seekBar3, so its own members need
    * no cast.
    */
   public final VerticalSeekbar verticalSeekBar;

   public final SeekBar seekBar3;

   /**
    * A nested binding rather than a view. Its views are reached through it, and it has its own
    * root.
    */
   public final ShimmerBinding includedPanel;

   public final ImageView imageView44;

   public final ImageView imageView45;

   public final ImageView imageView46;

   public final ImageView imageView47;

   public final ImageView imageView48;

   public final ImageView imageView49;

   public final ImageView imageView50;

   public final ImageView imageView51;

   public final TextView textView1;

   public final TextView textView2;

   public final TextView textView3;

   public final TextView textView4;

   public final TextView textView5;

   public final TextView textView6;

   public final TextView textView7;

   public final TextView textView8;

   public final TextView textView9;

   public final TextView textView10;

   public final TextView textView11;

   public final TextView textView12;

   public final WhiteboardView whiteboardView;

   /**
    * Takes 122 positional arguments and stores each in the same-named field. Long runs share one
    * type, for example 16 ImageViews and later 16 LinearLayouts. Swapping two of them compiles and
    * silently binds the wrong view, so keep the caller's order in step with this list.
    */
   public EditorScreenBinding(ConstraintLayout rootLayout, ImageView imageView1, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, ImageView imageView9, ImageView imageView10, ImageView imageView11, ImageView imageView12, ImageView imageView13, ImageView imageView14, ImageView imageView15, ImageView imageView16, LinearLayout linearLayout1, LinearLayout linearLayout2, ColorPickerView colorPickerView, RelativeLayout relativeLayout1, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, RelativeLayout relativeLayout7, RelativeLayout relativeLayout8, CardView cardView1, CardView cardView2, CardView cardView3, CardView cardView4, ImageView imageView17, EditText editText, ImageView imageView18, ImageView imageView19, ImageView imageView20, CardView cardView5, ImageView imageView21, ImageView imageView22, ImageView imageView23, ImageView imageView24, ImageView imageView25, ImageView imageView26, ImageView imageView27, ImageView imageView28, ImageView imageView29, ImageView imageView30, ImageView imageView31, ImageView imageView32, ImageView imageView33, ImageView imageView34, ImageView imageView35, RelativeLayout relativeLayout9, RelativeLayout relativeLayout10, ImageView imageView36, ImageView imageView37, ImageView imageView38, ImageView imageView39, ImageView imageView40, ImageView imageView41, RelativeLayout relativeLayout11, RelativeLayout relativeLayout12, RelativeLayout relativeLayout13, RelativeLayout relativeLayout14, RelativeLayout relativeLayout15, RelativeLayout relativeLayout16, RelativeLayout relativeLayout17, RelativeLayout relativeLayout18, ImageView imageView42, ImageView imageView43, RelativeLayout relativeLayout19, RelativeLayout relativeLayout20, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9, LinearLayout linearLayout10, LinearLayout linearLayout11, LinearLayout linearLayout12, LinearLayout linearLayout13, LinearLayout linearLayout14, LinearLayout linearLayout15, LinearLayout linearLayout16, LinearLayout linearLayout17, LinearLayout linearLayout18, RelativeLayout relativeLayout21, ConstraintLayout constraintLayout, ScrollView scrollView, RelativeLayout relativeLayout22, RelativeLayout relativeLayout23, RelativeLayout relativeLayout24, RelativeLayout relativeLayout25, SeekBar seekBar1, SeekBar seekBar2, VerticalSeekbar verticalSeekBar, SeekBar seekBar3, ShimmerBinding includedPanel, ImageView imageView44, ImageView imageView45, ImageView imageView46, ImageView imageView47, ImageView imageView48, ImageView imageView49, ImageView imageView50, ImageView imageView51, TextView textView1, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, WhiteboardView whiteboardView) {
      this.rootLayout = rootLayout;
      this.imageView1 = imageView1;
      this.imageView2 = imageView2;
      this.imageView3 = imageView3;
      this.imageView4 = imageView4;
      this.imageView5 = imageView5;
      this.imageView6 = imageView6;
      this.imageView7 = imageView7;
      this.imageView8 = imageView8;
      this.imageView9 = imageView9;
      this.imageView10 = imageView10;
      this.imageView11 = imageView11;
      this.imageView12 = imageView12;
      this.imageView13 = imageView13;
      this.imageView14 = imageView14;
      this.imageView15 = imageView15;
      this.imageView16 = imageView16;
      this.linearLayout1 = linearLayout1;
      this.linearLayout2 = linearLayout2;
      this.colorPickerView = colorPickerView;
      this.relativeLayout1 = relativeLayout1;
      this.relativeLayout2 = relativeLayout2;
      this.relativeLayout3 = relativeLayout3;
      this.relativeLayout4 = relativeLayout4;
      this.relativeLayout5 = relativeLayout5;
      this.relativeLayout6 = relativeLayout6;
      this.relativeLayout7 = relativeLayout7;
      this.relativeLayout8 = relativeLayout8;
      this.cardView1 = cardView1;
      this.cardView2 = cardView2;
      this.cardView3 = cardView3;
      this.cardView4 = cardView4;
      this.imageView17 = imageView17;
      this.editText = editText;
      this.imageView18 = imageView18;
      this.imageView19 = imageView19;
      this.imageView20 = imageView20;
      this.cardView5 = cardView5;
      this.imageView21 = imageView21;
      this.imageView22 = imageView22;
      this.imageView23 = imageView23;
      this.imageView24 = imageView24;
      this.imageView25 = imageView25;
      this.imageView26 = imageView26;
      this.imageView27 = imageView27;
      this.imageView28 = imageView28;
      this.imageView29 = imageView29;
      this.imageView30 = imageView30;
      this.imageView31 = imageView31;
      this.imageView32 = imageView32;
      this.imageView33 = imageView33;
      this.imageView34 = imageView34;
      this.imageView35 = imageView35;
      this.relativeLayout9 = relativeLayout9;
      this.relativeLayout10 = relativeLayout10;
      this.imageView36 = imageView36;
      this.imageView37 = imageView37;
      this.imageView38 = imageView38;
      this.imageView39 = imageView39;
      this.imageView40 = imageView40;
      this.imageView41 = imageView41;
      this.relativeLayout11 = relativeLayout11;
      this.relativeLayout12 = relativeLayout12;
      this.relativeLayout13 = relativeLayout13;
      this.relativeLayout14 = relativeLayout14;
      this.relativeLayout15 = relativeLayout15;
      this.relativeLayout16 = relativeLayout16;
      this.relativeLayout17 = relativeLayout17;
      this.relativeLayout18 = relativeLayout18;
      this.imageView42 = imageView42;
      this.imageView43 = imageView43;
      this.relativeLayout19 = relativeLayout19;
      this.relativeLayout20 = relativeLayout20;
      this.linearLayout3 = linearLayout3;
      this.linearLayout4 = linearLayout4;
      this.linearLayout5 = linearLayout5;
      this.linearLayout6 = linearLayout6;
      this.linearLayout7 = linearLayout7;
      this.linearLayout8 = linearLayout8;
      this.linearLayout9 = linearLayout9;
      this.linearLayout10 = linearLayout10;
      this.linearLayout11 = linearLayout11;
      this.linearLayout12 = linearLayout12;
      this.linearLayout13 = linearLayout13;
      this.linearLayout14 = linearLayout14;
      this.linearLayout15 = linearLayout15;
      this.linearLayout16 = linearLayout16;
      this.linearLayout17 = linearLayout17;
      this.linearLayout18 = linearLayout18;
      this.relativeLayout21 = relativeLayout21;
      this.constraintLayout = constraintLayout;
      this.scrollView = scrollView;
      this.relativeLayout22 = relativeLayout22;
      this.relativeLayout23 = relativeLayout23;
      this.relativeLayout24 = relativeLayout24;
      this.relativeLayout25 = relativeLayout25;
      this.seekBar1 = seekBar1;
      this.seekBar2 = seekBar2;
      this.verticalSeekBar = verticalSeekBar;
      this.seekBar3 = seekBar3;
      this.includedPanel = includedPanel;
      this.imageView44 = imageView44;
      this.imageView45 = imageView45;
      this.imageView46 = imageView46;
      this.imageView47 = imageView47;
      this.imageView48 = imageView48;
      this.imageView49 = imageView49;
      this.imageView50 = imageView50;
      this.imageView51 = imageView51;
      this.textView1 = textView1;
      this.textView2 = textView2;
      this.textView3 = textView3;
      this.textView4 = textView4;
      this.textView5 = textView5;
      this.textView6 = textView6;
      this.textView7 = textView7;
      this.textView8 = textView8;
      this.textView9 = textView9;
      this.textView10 = textView10;
      this.textView11 = textView11;
      this.textView12 = textView12;
      this.whiteboardView = whiteboardView;
   }

   /**
    * Returns rootLayout, the first constructor argument.
    */
   @Override
   public final View getRoot() {
      return this.rootLayout;
   }
}
