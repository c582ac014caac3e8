/*
 * Base handler holding a write observer; its read observer is null.
 */
package app.util

abstract class HandlerBase(
    val writeObserver: ((Any) -> Any?)?
) : StateHolder() {
    val readObserver: ((Any) -> Any?)? = null
}
