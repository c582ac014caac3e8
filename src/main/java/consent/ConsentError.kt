package consent

/** A consent request's error: its code and message. */
class ConsentError(val errorCode: Int, val message: String?)
