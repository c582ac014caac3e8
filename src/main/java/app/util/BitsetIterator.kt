package app.util

/**
 * Yields the ids held in this set: first the ids below the bound, then every set bit
 * of the lower word, then every set bit of the upper word.
 */
fun IdSet.bitsetSequence(): Sequence<Int> = sequence {
    val below = belowBound
    if (below != null) {
        for (value in below) {
            yield(value)
        }
    }
    if (lowerSet != 0L) {
        for (index in 0 until 64) {
            if (lowerSet and (1L shl index) != 0L) {
                yield(lowerBound + index)
            }
        }
    }
    if (upperSet != 0L) {
        for (index in 0 until 64) {
            if (upperSet and (1L shl index) != 0L) {
                // Bit i of the upper word stands for lowerBound + 64 + i; for example, bit 3 with
                // lowerBound 128 yields 195.
                yield(index + 64 + lowerBound)
            }
        }
    }
}
