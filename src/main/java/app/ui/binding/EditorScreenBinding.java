/*
 * Gives code typed access to the views of the activity_whiteboard_new layout, including the
 * WhiteboardView, the color picker, the size seek bars and the tool rows with their LS-suffixed
 * counterparts. inflate inflates the layout detached and hands it to bind, which looks each view
 * up by id and passes it by position to the constructor, which only stores them. The fields carry
 * generic numbered names, so the id-named getters and a few alias getters map layout ids back to
 * those fields. Unlike the dialog bindings, nothing here checks for absent views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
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
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R;
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.core.utils.VerticalSeekbar;
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.whiteboard.WhiteboardView;

import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and set once by the constructor; a field is null when bind found no view
 * with its id.
 */
public final class EditorScreenBinding implements ViewBinding {
   /**
    * The inflated root itself, returned by getRoot; distinct from the constraintLayout field
    * further down.
    */
   public final ConstraintLayout rootLayout;

   /**
    * imageView1 to imageView8 hold bgEraserSize1 to bgEraserSize8 in that order and are read
    * through getBgEraserSize1 to getBgEraserSize8.
    */
   public final ImageView imageView1;

   public final ImageView imageView2;

   public final ImageView imageView3;

   public final ImageView imageView4;

   public final ImageView imageView5;

   public final ImageView imageView6;

   public final ImageView imageView7;

   public final ImageView imageView8;

   /**
    * imageView9 to imageView16 hold bgImgSize1 to bgImgSize8, so the numbering is offset by eight
    * from the ids.
    */
   public final ImageView imageView9;

   public final ImageView imageView10;

   public final ImageView imageView11;

   public final ImageView imageView12;

   public final ImageView imageView13;

   public final ImageView imageView14;

   public final ImageView imageView15;

   public final ImageView imageView16;

   /**
    * From bottomLayout; linearLayout2 below comes from bottomLayoutLandscape.
    */
   public final LinearLayout linearLayout1;

   public final LinearLayout linearLayout2;

   /**
    * From the colorPickerView id; no getter returns it, so it is read through this field.
    */
   public final ColorPickerView colorPickerView;

   /**
    * relativeLayout1 to relativeLayout8 hold cvEraserSize1 to cvEraserSize8; despite the cv prefix
    * they are typed RelativeLayout, so those views must be RelativeLayouts or bind throws.
    */
   public final RelativeLayout relativeLayout1;

   public final RelativeLayout relativeLayout2;

   public final RelativeLayout relativeLayout3;

   public final RelativeLayout relativeLayout4;

   public final RelativeLayout relativeLayout5;

   public final RelativeLayout relativeLayout6;

   public final RelativeLayout relativeLayout7;

   public final RelativeLayout relativeLayout8;

   /**
    * cardView1 to cardView4 hold cvMenu, cvSize, cvSizeEraser and cvSizeText; cardView1 is also
    * returned by getToggleView.
    */
   public final CardView cardView1;

   public final CardView cardView2;

   public final CardView cardView3;

   public final CardView cardView4;

   /**
    * From floatingImage, returned by getImageView.
    */
   public final ImageView imageView17;

   /**
    * From floatingText; it is the only EditText field.
    */
   public final EditText editText;

   /**
    * imageView18 to imageView20 hold imgBack, imgBrush and imgBrushLS.
    */
   public final ImageView imageView18;

   public final ImageView imageView19;

   public final ImageView imageView20;

   /**
    * From imgConnect, typed CardView even though the id has the img prefix.
    */
   public final CardView cardView5;

   /**
    * imageView21 to imageView24 hold imgDragImage, imgDragText, imgEraser and imgEraserLS.
    */
   public final ImageView imageView21;

   public final ImageView imageView22;

   public final ImageView imageView23;

   public final ImageView imageView24;

   /**
    * imageView25 to imageView32 hold imgEraserSize1 to imgEraserSize8, read through
    * getImgEraserSize1 to getImgEraserSize8.
    */
   public final ImageView imageView25;

   public final ImageView imageView26;

   public final ImageView imageView27;

   public final ImageView imageView28;

   public final ImageView imageView29;

   public final ImageView imageView30;

   public final ImageView imageView31;

   public final ImageView imageView32;

   /**
    * imageView33 to imageView35 hold imgGrid, imgGridLS and imgMenu.
    */
   public final ImageView imageView33;

   public final ImageView imageView34;

   public final ImageView imageView35;

   /**
    * relativeLayout9 and relativeLayout10 hold imgRedo and imgRedoLS, typed RelativeLayout despite
    * the img prefix.
    */
   public final RelativeLayout relativeLayout9;

   public final RelativeLayout relativeLayout10;

   /**
    * imageView36 to imageView41 alternate between the image and text handles: imgRemoveImage,
    * imgRemoveText, imgResizeImage, imgResizeText, imgRotateImage, imgRotateText.
    */
   public final ImageView imageView36;

   public final ImageView imageView37;

   public final ImageView imageView38;

   public final ImageView imageView39;

   public final ImageView imageView40;

   public final ImageView imageView41;

   /**
    * relativeLayout11 to relativeLayout18 hold imgSize1 to imgSize8.
    */
   public final RelativeLayout relativeLayout11;

   public final RelativeLayout relativeLayout12;

   public final RelativeLayout relativeLayout13;

   public final RelativeLayout relativeLayout14;

   public final RelativeLayout relativeLayout15;

   public final RelativeLayout relativeLayout16;

   public final RelativeLayout relativeLayout17;

   public final RelativeLayout relativeLayout18;

   /**
    * imageView42 and imageView43 hold imgText and imgTextLS.
    */
   public final ImageView imageView42;

   public final ImageView imageView43;

   /**
    * relativeLayout19 and relativeLayout20 hold imgUndo and imgUndoLS.
    */
   public final RelativeLayout relativeLayout19;

   public final RelativeLayout relativeLayout20;

   /**
    * linearLayout3 to linearLayout18 follow the ll ids in alphabetical order, from llAddImage to
    * llUndoRedoLS; for example, linearLayout14 is llSize and linearLayout15 is llText.
    */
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

   /**
    * From rlBannerAd.
    */
   public final RelativeLayout relativeLayout21;

   /**
    * From rlBrush, not the root, even though it shares the root's type.
    */
   public final ConstraintLayout constraintLayout;

   /**
    * From rlColorPicker.
    */
   public final ScrollView scrollView;

   /**
    * relativeLayout22 to relativeLayout25 hold rlColorPickerIcon, rlColorPickerIconText, rlImage
    * and rlText; the last two are also returned by getImageLayout and getMovableLayout.
    */
   public final RelativeLayout relativeLayout22;

   public final RelativeLayout relativeLayout23;

   public final RelativeLayout relativeLayout24;

   public final RelativeLayout relativeLayout25;

   /**
    * From seekBarSize, also returned by getPenSizeSeekBar; seekBar2 below is seekBarSizeEraser.
    */
   public final SeekBar seekBar1;

   public final SeekBar seekBar2;

   /**
    * From seekBarSizeLS; it is the only VerticalSeekbar field and is also returned by
    * getPenSizeSeekBar2.
    */
   public final VerticalSeekbar verticalSeekBar;

   /**
    * From seekBarSizeText.
    */
   public final SeekBar seekBar3;

   /**
    * The binding that bind builds from the shimmerFrameLayout view, not the view itself.
    */
   public final ShimmerBinding includedPanel;

   /**
    * imageView44 to imageView51 hold styleImgSize1 to styleImgSize8.
    */
   public final ImageView imageView44;

   public final ImageView imageView45;

   public final ImageView imageView46;

   public final ImageView imageView47;

   public final ImageView imageView48;

   public final ImageView imageView49;

   public final ImageView imageView50;

   public final ImageView imageView51;

   /**
    * textView1 to textView12 follow the txt ids in order: txtBrush, txtBrushLS, txtEraser,
    * txtEraserLS, txtGrid, txtGridLS, txtSizeCount, txtSizeCountEraser, txtSizeCountLS,
    * txtSizeCountText, txtText, txtTextLS.
    */
   public final TextView textView1;

   public final TextView textView2;

   public final TextView textView3;

   public final TextView textView4;

   public final TextView textView5;

   public final TextView textView6;

   /**
    * textView7 (txtSizeCount) is read through getPenSizeText, textView8 (txtSizeCountEraser)
    * through getEraserSizeText and textView9 (txtSizeCountLS) through getPenSizeText2.
    */
   public final TextView textView7;

   public final TextView textView8;

   public final TextView textView9;

   public final TextView textView10;

   public final TextView textView11;

   public final TextView textView12;

   /**
    * From the whiteboardView id.
    */
   public final WhiteboardView whiteboardView;

   /**
    * Arguments are matched by position alone, and many neighbouring parameters share a type.
    * Reordering bind's arguments therefore still compiles but puts, for example, the bgImgSize1
    * view into imageView1, so keep both lists in the same order. Nothing is checked, so null
    * arguments are stored as they are.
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
    * Returns the first constructor argument, which bind takes from the inflated root.
    */
   @Override
   public final View getRoot() {
      return this.rootLayout;
   }

   public static EditorScreenBinding inflate(LayoutInflater inflater) {
      // Inflated with no parent and attachToRoot false, so the result is detached and the XML
      // root's layout params are not applied before bind reads it.
      return bind(inflater.inflate(R.layout.activity_whiteboard_new, null, false));
   }

   /** Finds each view of activity_whiteboard_new by its id, in constructor order. */
   public static EditorScreenBinding bind(View view) {
      // The root must itself be a ConstraintLayout or this cast throws ClassCastException. Each
      // generic findViewById result is cast to its parameter's type, so a view of another class
      // fails here too. An id not found in the tree yields null, which is stored without
      // complaint.
      return new EditorScreenBinding((ConstraintLayout) view,
            view.findViewById(R.id.bgEraserSize1),
            view.findViewById(R.id.bgEraserSize2),
            view.findViewById(R.id.bgEraserSize3),
            view.findViewById(R.id.bgEraserSize4),
            view.findViewById(R.id.bgEraserSize5),
            view.findViewById(R.id.bgEraserSize6),
            view.findViewById(R.id.bgEraserSize7),
            view.findViewById(R.id.bgEraserSize8),
            view.findViewById(R.id.bgImgSize1),
            view.findViewById(R.id.bgImgSize2),
            view.findViewById(R.id.bgImgSize3),
            view.findViewById(R.id.bgImgSize4),
            view.findViewById(R.id.bgImgSize5),
            view.findViewById(R.id.bgImgSize6),
            view.findViewById(R.id.bgImgSize7),
            view.findViewById(R.id.bgImgSize8),
            view.findViewById(R.id.bottomLayout),
            view.findViewById(R.id.bottomLayoutLandscape),
            view.findViewById(R.id.colorPickerView),
            view.findViewById(R.id.cvEraserSize1),
            view.findViewById(R.id.cvEraserSize2),
            view.findViewById(R.id.cvEraserSize3),
            view.findViewById(R.id.cvEraserSize4),
            view.findViewById(R.id.cvEraserSize5),
            view.findViewById(R.id.cvEraserSize6),
            view.findViewById(R.id.cvEraserSize7),
            view.findViewById(R.id.cvEraserSize8),
            view.findViewById(R.id.cvMenu),
            view.findViewById(R.id.cvSize),
            view.findViewById(R.id.cvSizeEraser),
            view.findViewById(R.id.cvSizeText),
            view.findViewById(R.id.floatingImage),
            view.findViewById(R.id.floatingText),
            view.findViewById(R.id.imgBack),
            view.findViewById(R.id.imgBrush),
            view.findViewById(R.id.imgBrushLS),
            view.findViewById(R.id.imgConnect),
            view.findViewById(R.id.imgDragImage),
            view.findViewById(R.id.imgDragText),
            view.findViewById(R.id.imgEraser),
            view.findViewById(R.id.imgEraserLS),
            view.findViewById(R.id.imgEraserSize1),
            view.findViewById(R.id.imgEraserSize2),
            view.findViewById(R.id.imgEraserSize3),
            view.findViewById(R.id.imgEraserSize4),
            view.findViewById(R.id.imgEraserSize5),
            view.findViewById(R.id.imgEraserSize6),
            view.findViewById(R.id.imgEraserSize7),
            view.findViewById(R.id.imgEraserSize8),
            view.findViewById(R.id.imgGrid),
            view.findViewById(R.id.imgGridLS),
            view.findViewById(R.id.imgMenu),
            view.findViewById(R.id.imgRedo),
            view.findViewById(R.id.imgRedoLS),
            view.findViewById(R.id.imgRemoveImage),
            view.findViewById(R.id.imgRemoveText),
            view.findViewById(R.id.imgResizeImage),
            view.findViewById(R.id.imgResizeText),
            view.findViewById(R.id.imgRotateImage),
            view.findViewById(R.id.imgRotateText),
            view.findViewById(R.id.imgSize1),
            view.findViewById(R.id.imgSize2),
            view.findViewById(R.id.imgSize3),
            view.findViewById(R.id.imgSize4),
            view.findViewById(R.id.imgSize5),
            view.findViewById(R.id.imgSize6),
            view.findViewById(R.id.imgSize7),
            view.findViewById(R.id.imgSize8),
            view.findViewById(R.id.imgText),
            view.findViewById(R.id.imgTextLS),
            view.findViewById(R.id.imgUndo),
            view.findViewById(R.id.imgUndoLS),
            view.findViewById(R.id.llAddImage),
            view.findViewById(R.id.llBrush),
            view.findViewById(R.id.llBrushLS),
            view.findViewById(R.id.llClear),
            view.findViewById(R.id.llEraser),
            view.findViewById(R.id.llEraserLS),
            view.findViewById(R.id.llGrid),
            view.findViewById(R.id.llGridLS),
            view.findViewById(R.id.llHideMenu),
            view.findViewById(R.id.llRotate),
            view.findViewById(R.id.llScreenShot),
            view.findViewById(R.id.llSize),
            view.findViewById(R.id.llText),
            view.findViewById(R.id.llTextLS),
            view.findViewById(R.id.llUndoRedo),
            view.findViewById(R.id.llUndoRedoLS),
            view.findViewById(R.id.rlBannerAd),
            view.findViewById(R.id.rlBrush),
            view.findViewById(R.id.rlColorPicker),
            view.findViewById(R.id.rlColorPickerIcon),
            view.findViewById(R.id.rlColorPickerIconText),
            view.findViewById(R.id.rlImage),
            view.findViewById(R.id.rlText),
            view.findViewById(R.id.seekBarSize),
            view.findViewById(R.id.seekBarSizeEraser),
            view.findViewById(R.id.seekBarSizeLS),
            view.findViewById(R.id.seekBarSizeText),
            ShimmerBinding.bind(view.findViewById(R.id.shimmerFrameLayout)),
            view.findViewById(R.id.styleImgSize1),
            view.findViewById(R.id.styleImgSize2),
            view.findViewById(R.id.styleImgSize3),
            view.findViewById(R.id.styleImgSize4),
            view.findViewById(R.id.styleImgSize5),
            view.findViewById(R.id.styleImgSize6),
            view.findViewById(R.id.styleImgSize7),
            view.findViewById(R.id.styleImgSize8),
            view.findViewById(R.id.txtBrush),
            view.findViewById(R.id.txtBrushLS),
            view.findViewById(R.id.txtEraser),
            view.findViewById(R.id.txtEraserLS),
            view.findViewById(R.id.txtGrid),
            view.findViewById(R.id.txtGridLS),
            view.findViewById(R.id.txtSizeCount),
            view.findViewById(R.id.txtSizeCountEraser),
            view.findViewById(R.id.txtSizeCountLS),
            view.findViewById(R.id.txtSizeCountText),
            view.findViewById(R.id.txtText),
            view.findViewById(R.id.txtTextLS),
            view.findViewById(R.id.whiteboardView));
   }

   // The layout's id names (read by WhiteboardActivity) and the helpers' names for the same views.
   public ImageView getBgEraserSize1() { return imageView1; }
   /**
    * Each id-named getter returns the field that bind filled from that id; getBgEraserSize2, for
    * example, returns imageView2, found by R.id.bgEraserSize2.
    */
   public ImageView getBgEraserSize2() { return imageView2; }
   public ImageView getBgEraserSize3() { return imageView3; }
   public ImageView getBgEraserSize4() { return imageView4; }
   public ImageView getBgEraserSize5() { return imageView5; }
   public ImageView getBgEraserSize6() { return imageView6; }
   public ImageView getBgEraserSize7() { return imageView7; }
   public ImageView getBgEraserSize8() { return imageView8; }
   /**
    * Numbering shifts here: getBgImgSize1 returns imageView9, because imageView1 to imageView8 are
    * the eraser backgrounds.
    */
   public ImageView getBgImgSize1() { return imageView9; }
   public ImageView getBgImgSize2() { return imageView10; }
   public ImageView getBgImgSize3() { return imageView11; }
   public ImageView getBgImgSize4() { return imageView12; }
   public ImageView getBgImgSize5() { return imageView13; }
   public ImageView getBgImgSize6() { return imageView14; }
   public ImageView getBgImgSize7() { return imageView15; }
   public ImageView getBgImgSize8() { return imageView16; }
   public LinearLayout getBottomLayout() { return linearLayout1; }
   public LinearLayout getBottomLayoutLandscape() { return linearLayout2; }
   /**
    * These return RelativeLayout despite the cv prefix, matching the constructor's parameter
    * types.
    */
   public RelativeLayout getCvEraserSize1() { return relativeLayout1; }
   public RelativeLayout getCvEraserSize2() { return relativeLayout2; }
   public RelativeLayout getCvEraserSize3() { return relativeLayout3; }
   public RelativeLayout getCvEraserSize4() { return relativeLayout4; }
   public RelativeLayout getCvEraserSize5() { return relativeLayout5; }
   public RelativeLayout getCvEraserSize6() { return relativeLayout6; }
   public RelativeLayout getCvEraserSize7() { return relativeLayout7; }
   public RelativeLayout getCvEraserSize8() { return relativeLayout8; }
   /**
    * The same CardView is also returned by getToggleView.
    */
   public CardView getCvMenu() { return cardView1; }
   public CardView getCvSize() { return cardView2; }
   public CardView getCvSizeEraser() { return cardView3; }
   /**
    * The floatingText view, the only EditText field.
    */
   public EditText getFloatingText() { return editText; }
   public ImageView getImgBack() { return imageView18; }
   /**
    * Returns a CardView even though the id has the img prefix.
    */
   public CardView getImgConnect() { return cardView5; }
   public ImageView getImgDragImage() { return imageView21; }
   public ImageView getImgDragText() { return imageView22; }
   /**
    * getImgEraserSize1 to getImgEraserSize8 map to imageView25 to imageView32.
    */
   public ImageView getImgEraserSize1() { return imageView25; }
   public ImageView getImgEraserSize2() { return imageView26; }
   public ImageView getImgEraserSize3() { return imageView27; }
   public ImageView getImgEraserSize4() { return imageView28; }
   public ImageView getImgEraserSize5() { return imageView29; }
   public ImageView getImgEraserSize6() { return imageView30; }
   public ImageView getImgEraserSize7() { return imageView31; }
   public ImageView getImgEraserSize8() { return imageView32; }
   public ImageView getImgMenu() { return imageView35; }
   /**
    * The redo and undo getters return RelativeLayouts, not ImageViews.
    */
   public RelativeLayout getImgRedo() { return relativeLayout9; }
   public RelativeLayout getImgRedoLS() { return relativeLayout10; }
   public ImageView getImgRemoveImage() { return imageView36; }
   public ImageView getImgRemoveText() { return imageView37; }
   public ImageView getImgResizeImage() { return imageView38; }
   public ImageView getImgResizeText() { return imageView39; }
   public ImageView getImgRotateImage() { return imageView40; }
   public ImageView getImgRotateText() { return imageView41; }
   /**
    * getImgSize1 to getImgSize8 map to relativeLayout11 to relativeLayout18.
    */
   public RelativeLayout getImgSize1() { return relativeLayout11; }
   public RelativeLayout getImgSize2() { return relativeLayout12; }
   public RelativeLayout getImgSize3() { return relativeLayout13; }
   public RelativeLayout getImgSize4() { return relativeLayout14; }
   public RelativeLayout getImgSize5() { return relativeLayout15; }
   public RelativeLayout getImgSize6() { return relativeLayout16; }
   public RelativeLayout getImgSize7() { return relativeLayout17; }
   public RelativeLayout getImgSize8() { return relativeLayout18; }
   public RelativeLayout getImgUndo() { return relativeLayout19; }
   public RelativeLayout getImgUndoLS() { return relativeLayout20; }
   public LinearLayout getLlAddImage() { return linearLayout3; }
   public LinearLayout getLlBrush() { return linearLayout4; }
   public LinearLayout getLlBrushLS() { return linearLayout5; }
   public LinearLayout getLlClear() { return linearLayout6; }
   public LinearLayout getLlEraser() { return linearLayout7; }
   public LinearLayout getLlEraserLS() { return linearLayout8; }
   public LinearLayout getLlGrid() { return linearLayout9; }
   public LinearLayout getLlGridLS() { return linearLayout10; }
   public LinearLayout getLlHideMenu() { return linearLayout11; }
   public LinearLayout getLlRotate() { return linearLayout12; }
   public LinearLayout getLlScreenShot() { return linearLayout13; }
   /**
    * Returns linearLayout15; linearLayout14, which comes from llSize, is reached through its
    * field.
    */
   public LinearLayout getLlText() { return linearLayout15; }
   public LinearLayout getLlTextLS() { return linearLayout16; }
   public LinearLayout getLlUndoRedo() { return linearLayout17; }
   public LinearLayout getLlUndoRedoLS() { return linearLayout18; }
   public RelativeLayout getRlBannerAd() { return relativeLayout21; }
   public RelativeLayout getRlColorPickerIcon() { return relativeLayout22; }
   public RelativeLayout getRlColorPickerIconText() { return relativeLayout23; }
   public RelativeLayout getRlImage() { return relativeLayout24; }
   public RelativeLayout getRlText() { return relativeLayout25; }
   public SeekBar getSeekBarSize() { return seekBar1; }
   public SeekBar getSeekBarSizeEraser() { return seekBar2; }
   public VerticalSeekbar getSeekBarSizeLS() { return verticalSeekBar; }
   public SeekBar getSeekBarSizeText() { return seekBar3; }
   /**
    * Returns the nested binding object for shimmerFrameLayout rather than a View.
    */
   public ShimmerBinding getShimmerFrameLayout() { return includedPanel; }
   public ImageView getStyleImgSize1() { return imageView44; }
   public ImageView getStyleImgSize2() { return imageView45; }
   public ImageView getStyleImgSize3() { return imageView46; }
   public ImageView getStyleImgSize4() { return imageView47; }
   public ImageView getStyleImgSize5() { return imageView48; }
   public ImageView getStyleImgSize6() { return imageView49; }
   public ImageView getStyleImgSize7() { return imageView50; }
   public ImageView getStyleImgSize8() { return imageView51; }
   /**
    * Same object as getRlText: both return relativeLayout25, the rlText view.
    */
   public RelativeLayout getMovableLayout() { return relativeLayout25; }
   /**
    * Same object as getRlImage, the rlImage view.
    */
   public RelativeLayout getImageLayout() { return relativeLayout24; }
   /**
    * The floatingImage view.
    */
   public ImageView getImageView() { return imageView17; }
   /**
    * Same object as getSeekBarSize.
    */
   public SeekBar getPenSizeSeekBar() { return seekBar1; }
   /**
    * Same object as getSeekBarSizeLS, the VerticalSeekbar.
    */
   public VerticalSeekbar getPenSizeSeekBar2() { return verticalSeekBar; }
   /**
    * The txtSizeCount view.
    */
   public TextView getPenSizeText() { return textView7; }
   /**
    * The txtSizeCountLS view.
    */
   public TextView getPenSizeText2() { return textView9; }
   /**
    * Same object as getSeekBarSizeEraser.
    */
   public SeekBar getEraserSizeSeekBar() { return seekBar2; }
   /**
    * The txtSizeCountEraser view.
    */
   public TextView getEraserSizeText() { return textView8; }
   /**
    * Same object as getCvMenu, the cvMenu CardView.
    */
   public CardView getToggleView() { return cardView1; }
}
