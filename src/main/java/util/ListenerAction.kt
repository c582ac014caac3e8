package util

/** Something done to each listener. */
interface ListenerAction<T> {
    fun invoke(listener: T)
}
