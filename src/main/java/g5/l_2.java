package g5;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** Purchases updated listener: the client hands it the purchases a billing flow made. */
public interface l_2 {
    void b(i_2 result, List<Purchase> list);
}
