package updates

import com.android.billingclient.api.Purchase

/** The purchases listener: the billing client's call b(result, purchases) runs onConsentInfoUpdateSuccess. */
interface UpdateResultListener : g5.l_2 {
    fun onConsentInfoUpdateSuccess(consentInformation: UpdateResult, list: List<*>)

    override fun b(result: g5.i_2, list: List<Purchase>) = onConsentInfoUpdateSuccess(result, list)
}
