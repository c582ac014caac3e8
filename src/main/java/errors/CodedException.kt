package errors

/** Koin's "already started" error, with a code. */
class CodedException(message: String, val code: Int) : IllegalStateException(message)
