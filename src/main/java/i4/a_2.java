package i4;

import java.util.ArrayList;
import java.util.List;

/** jmdns' DNS cache as its public API shows it: the cache itself is not exposed, so it reads as empty. */
public final class a_2 {
    public List c() {
        return new ArrayList();
    }

    public void h(Object entry) {
    }
}
