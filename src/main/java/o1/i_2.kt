package o1

/** A DataStore's final state: closed with an error. */
class i_2(@JvmField val a: Throwable)
