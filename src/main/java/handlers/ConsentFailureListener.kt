package handlers

import consent.ConsentError
import consent.ConsentInfoUpdateFailureListener
import consent.ConsentManager
import consent.ConsentStatus

/** A failed consent update ends consent gathering with the error. */
class ConsentFailureListener(val kind: Int, val manager: ConsentManager, val onComplete: (Any?) -> Any?) :
    ConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(error: ConsentError) {
        onComplete(ConsentStatus(error.errorCode, error.message))
    }
}
