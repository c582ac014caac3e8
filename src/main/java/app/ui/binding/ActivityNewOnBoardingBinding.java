package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.R;

import util.Log2;

/** Binding of activity_new_on_boarding: the pager, its dots, the next arrow and the page texts. */
public final class ActivityNewOnBoardingBinding implements ViewBinding {
   public final RelativeLayout rootLayout;
   public final ViewPager viewPager;
   public final DotsIndicator dotsIndicator;
   public final ImageView ivNext;
   public final TextView tvOnBoardingTitle;
   public final TextView tvOnBoardingDec;

   private ActivityNewOnBoardingBinding(RelativeLayout rootLayout, ViewPager viewPager, DotsIndicator dotsIndicator,
         ImageView ivNext, TextView tvOnBoardingTitle, TextView tvOnBoardingDec) {
      this.rootLayout = rootLayout;
      this.viewPager = viewPager;
      this.dotsIndicator = dotsIndicator;
      this.ivNext = ivNext;
      this.tvOnBoardingTitle = tvOnBoardingTitle;
      this.tvOnBoardingDec = tvOnBoardingDec;
   }

   public static ActivityNewOnBoardingBinding inflate(LayoutInflater inflater) {
      View view = inflater.inflate(R.layout.activity_new_on_boarding, null, false);
      return new ActivityNewOnBoardingBinding((RelativeLayout) view, Log2.findChildViewById(R.id.viewPager, view),
            Log2.findChildViewById(R.id.dotsIndicator, view), Log2.findChildViewById(R.id.ivNext, view),
            Log2.findChildViewById(R.id.tvOnBoardingTitle, view), Log2.findChildViewById(R.id.tvOnBoardingDec, view));
   }

   @Override
   public View getRoot() {
      return rootLayout;
   }
}
