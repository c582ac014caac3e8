// Stand-in for androidx ViewPager: a frame that shows its adapter's current page and tells listeners when it changes.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private w2.a_2 adapter;
    private int current;
    private Object page;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public w2.a_2 getAdapter() {
        return adapter;
    }

    public void setAdapter(w2.a_2 adapter) {
        this.adapter = adapter;
        current = 0;
        showPage();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null) return;
        int target = Math.max(0, Math.min(item, adapter.c() - 1));
        if (target == current) return;
        current = target;
        showPage();
        for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageSelected(current);
    }

    /**
     * The smoothScroll flag is ignored here, while the real ViewPager animates to the page when it
     * is true.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItem(item);
    }

    /**
     * This adds to the same list as addOnPageChangeListener, while the real deprecated setter
     * replaces one separate listener.
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void showPage() {
        if (page != null && adapter != null) adapter.a(this, page);
        removeAllViews();
        page = adapter != null && adapter.c() > 0 ? adapter.e(this, current) : null;
    }
}
