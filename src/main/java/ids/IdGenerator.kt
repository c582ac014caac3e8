package ids

import java.util.concurrent.atomic.AtomicInteger

/** Hands out layout node ids. */
object IdGenerator {
    @JvmField
    val counter = AtomicInteger()
}
