// Stand-in for androidx ViewPager2: a FrameLayout that creates, binds and shows the adapter's holder for the current page.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

public class ViewPager2 extends FrameLayout {
    private RecyclerView.Adapter<?> adapter;
    private int currentItem, offscreenPageLimit = -1;
    private PageTransformer transformer;
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private final List<RecyclerView.ItemDecoration> decorations = new ArrayList<>();
    /**
     * Only onChanged is handled, so item-range notifications do not refresh the page here, unlike
     * ViewPager2.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() { show(); }
    };

    public ViewPager2(Context context) { super(context); }
    public ViewPager2(Context context, AttributeSet attrs) { super(context, attrs); }

    public RecyclerView.Adapter<?> getAdapter() { return adapter; }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        show();
    }

    public int getCurrentItem() { return currentItem; }

    public void setCurrentItem(int item) { setCurrentItem(item, true); }

    public void setCurrentItem(int item, boolean smoothScroll) {
        int count = adapter == null ? 0 : adapter.getItemCount();
        item = Math.max(0, Math.min(item, count - 1));
        if (item == currentItem && getChildCount() > 0) return;
        currentItem = item;
        show();
        for (OnPageChangeCallback c : new ArrayList<>(callbacks)) c.onPageSelected(item);
    }

    public int getOffscreenPageLimit() { return offscreenPageLimit; }
    /**
     * The limit is stored without a check, while ViewPager2 throws IllegalArgumentException for
     * values other than -1 or a positive number.
     */
    public void setOffscreenPageLimit(int limit) { offscreenPageLimit = limit; }
    /**
     * The transformer runs once at position 0 on each show, never during scrolls.
     */
    public void setPageTransformer(PageTransformer transformer) { this.transformer = transformer; }
    /**
     * Decorations are kept but never drawn.
     */
    public void addItemDecoration(RecyclerView.ItemDecoration decoration) { decorations.add(decoration); }
    public void registerOnPageChangeCallback(OnPageChangeCallback c) { callbacks.add(c); }
    public void unregisterOnPageChangeCallback(OnPageChangeCallback c) { callbacks.remove(c); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void show() {
        removeAllViews();
        if (adapter == null || currentItem >= adapter.getItemCount()) return;
        RecyclerView.Adapter a = adapter;
        RecyclerView.ViewHolder holder = a.onCreateViewHolder(this, a.getItemViewType(currentItem));
        a.onBindViewHolder(holder, currentItem);
        View page = holder.itemView;
        addView(page);
        if (transformer != null) transformer.transformPage(page, 0f);
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        public void onPageSelected(int position) {}
        public void onPageScrollStateChanged(int state) {}
    }
}
