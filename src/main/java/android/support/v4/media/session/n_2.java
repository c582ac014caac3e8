package android.support.v4.media.session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * R8 merged several WhisperLink holders here: kind 20 maps a filter to its subscriptions (d) and
 * its last services (e); kind 21 is a pending re-announce update (d, the changed ids); the
 * two-object form pairs a direct server transport (d) with its listener (e).
 */
public class n_2 {
    public final int kind;
    public Object d;
    public Object e;

    public n_2(int kind, Object unused) {
        this.kind = kind;
        if (kind == 20) {
            d = new ConcurrentHashMap();
            e = new ConcurrentHashMap();
        } else {
            d = new HashSet();
        }
    }

    public n_2(Object first, Object second) {
        kind = 0;
        d = first;
        e = second;
    }

    /** The subscriptions of a filter. */
    public List n(Object filter) {
        List l = (List) ((ConcurrentMap) d).get(filter);
        return l == null ? Collections.emptyList() : new ArrayList(l);
    }

    public void m(Object filter, Object subscription) {
        List l = (List) ((ConcurrentMap) d).get(filter);
        if (l == null) {
            l = Collections.synchronizedList(new ArrayList());
            ((ConcurrentMap) d).put(filter, l);
        }
        if (!l.contains(subscription)) l.add(subscription);
    }

    public void w(Object filter, Object subscription) {
        List l = (List) ((ConcurrentMap) d).get(filter);
        if (l == null) return;
        l.remove(subscription);
        if (l.isEmpty()) {
            ((ConcurrentMap) d).remove(filter);
            ((ConcurrentMap) e).remove(filter);
        }
    }

    public boolean p() {
        return ((androidx.cardview.widget.CardView) e).getPreventCornerOverlap();
    }

    public void x(int left, int top, int right, int bottom) {
        ((android.view.View) e).setPadding(left, top, right, bottom);
    }
}
