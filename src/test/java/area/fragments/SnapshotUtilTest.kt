/*
 * Tests for three small utilities: the id iteration order of an IdSet, IEEE 754 half-precision
 * conversion with its rounding and overflow, and how ChainedHandler combines the globally
 * registered write observers.
 */
package area.fragments

import app.util.IdSet
import app.util.bitsetSequence
import app.util.half.HalfFloat
import org.junit.Assert.*
import android.app.Application
import app.util.ChainedHandler
import app.util.GlobalState
import org.junit.Test
import org.robolectric.annotation.Config
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SnapshotUtilTest {
    @Test
    fun bitsetIteratorYieldsBelowBoundThenLowerThenUpperWord() {
        // Worked order: the below-bound ids 5 and 7 come first. Lower bits 0 and 2 then give 128
        // and 130, and upper bit 3 gives 128 + 64 + 3 = 195.
        val set = IdSet(upperSet = 1L shl 3, lowerSet = 0b101L, lowerBound = 128, belowBound = intArrayOf(5, 7))
        assertEquals(listOf(5, 7, 128, 130, 195), set.bitsetSequence().toList())
    }

    @Test
    fun halfFloatRoundsTiesAwayFromZeroAndOverflowsToInfinity() {
        // 0x3c00 is the half-precision pattern for 1.0.
        assertEquals(0x3c00.toShort(), HalfFloat.toHalfBits(1.0f))
        // halfway between 1 and the next half: rounds up, not to even
        assertEquals(0x3c01.toShort(), HalfFloat.toHalfBits(1f + Math.scalb(1f, -11)))
        // 65520 lies halfway between the largest finite half, 65504, and 65536. Rounding away from
        // zero sends it to infinity, 0x7c00.
        assertEquals(0x7c00.toShort(), HalfFloat.toHalfBits(65520f))
        // Bit pattern 1 is the smallest subnormal half, 2^-24.
        assertEquals(Math.scalb(1f, -24), HalfFloat.toFloat(1), 0f)
        assertEquals(-2f, HalfFloat.toFloat(0xc000.toShort()), 0f)
        assertEquals(Float.POSITIVE_INFINITY, HalfFloat.toFloat(0x7c00), 0f)
    }

    @Test
    fun chainedHandlerObservesWritesThroughTheRegisteredObservers() {
        // writeObservers is global state, so it is cleared before and after this test to keep it
        // from leaking into others.
        GlobalState.writeObservers.clear()
        assertNull(ChainedHandler().writeObserver)
        val seen = mutableListOf<String>()
        val one: (Any) -> Any? = { seen += "one:$it" }
        GlobalState.writeObservers += one
        // With exactly one observer registered, that same function is returned rather than a
        // wrapper.
        assertSame(one, ChainedHandler().writeObserver)
        GlobalState.writeObservers += { seen += "two:$it" }
        // With two observers, the combined observer calls them in registration order.
        ChainedHandler().writeObserver!!("x")
        assertEquals(listOf("one:x", "two:x"), seen)
        GlobalState.writeObservers.clear()
    }
}
