package consent

/** A consent form error: its code and message. */
class ConsentStatus(val code: Int, val message: String?)
