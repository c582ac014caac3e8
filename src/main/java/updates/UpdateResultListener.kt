package updates

/** Told when the consent information was updated. */
interface UpdateResultListener {
    fun onConsentInfoUpdateSuccess(consentInformation: UpdateResult, list: List<*>)
}
