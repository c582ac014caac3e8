package g5;

import java.util.ArrayList;

/** Billing flow params builder: the SkuDetails to buy. */
public final class d_2 {
    public ArrayList e;

    public g_2 c() {
        return new g_2(e);
    }
}
