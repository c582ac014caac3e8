package g5;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

/** SkuDetails response listener: the products a query found. */
public interface n_2 {
    void a(i_2 result, ArrayList<SkuDetails> list);
}
