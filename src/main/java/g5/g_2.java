package g5;

import java.util.ArrayList;

/** Billing flow params: the SkuDetails to buy. */
public final class g_2 {
    public final ArrayList a;

    public g_2(ArrayList skuDetails) {
        this.a = skuDetails;
    }
}
