package g5;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** Purchases response listener: the answer to a purchases query. */
public interface k_2 {
    void a(i_2 result, List<Purchase> list);
}
