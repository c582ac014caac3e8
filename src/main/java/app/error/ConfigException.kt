/*
 * Plain Exception subclass that carries only a message string.
 */
package app.error

class ConfigException(msg: String): Exception(msg)
