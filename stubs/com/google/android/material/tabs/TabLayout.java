// Stand-in for Material TabLayout: a row of tabs that follows a ViewPager and tells listeners which tab is selected.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import y9.d_2;
import y9.f_2;

/**
 * Makes no tab views; listeners hear only ViewPager page selections, never taps, unlike Material's
 * TabLayout.
 */
public class TabLayout extends LinearLayout {
    private final List<d_2> listeners = new ArrayList<>();

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(ViewPager pager) {
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            public void onPageSelected(int position) {
                for (d_2 l : new ArrayList<>(listeners)) l.c(new f_2(position));
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void addOnTabSelectedListener(d_2 listener) {
        listeners.add(listener);
    }
}
