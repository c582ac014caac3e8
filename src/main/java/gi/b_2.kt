package gi

import hi.g_2

/** A serializer: its descriptor. */
interface b_2 {
    val descriptor: g_2
}
