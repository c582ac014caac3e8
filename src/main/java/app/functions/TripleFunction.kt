package app.functions

/** A function of three values. */
interface TripleFunction : Function3<Any?, Any?, Any?, Any>
