package consent

/** Told when the consent information could not be updated. */
interface ConsentInfoUpdateFailureListener {
    fun onConsentInfoUpdateFailure(error: ConsentError)
}
