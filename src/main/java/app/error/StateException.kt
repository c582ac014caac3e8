/*
 * Plain Exception subclass that carries only a message string.
 */
package app.error

class StateException(msg: String): Exception(msg)
