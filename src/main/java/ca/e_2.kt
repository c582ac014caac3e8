package ca

/** UMP's consent-info-update success listener. */
interface e_2 {
    fun onConsentInfoUpdateSuccess()
}
