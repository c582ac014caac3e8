// Stand-in for androidx FragmentPagerAdapter (obfuscated z0): a pager adapter whose pages are blank frames.
package androidx.fragment.app;

import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class z0 extends w2.a_2 {
    public z0(FragmentManager fragmentManager) {
    }

    @Override
    public Object e(ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(container.getContext());
        container.addView(page);
        return page;
    }
}
