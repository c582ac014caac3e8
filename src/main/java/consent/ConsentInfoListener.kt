package consent

/** Told when the consent form was dismissed or was not needed; the status is null without an error. */
fun interface ConsentInfoListener {
    fun onConsentInfoUpdated(consentStatus: ConsentStatus?)
}
