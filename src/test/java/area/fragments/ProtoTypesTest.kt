/*
 * Checks that each message wrapper for the common proto types is built on the shared default
 * instance of its type.
 */
package area.fragments

import app.proto.types.*
import com.google.type.*
import org.junit.Assert.assertSame
import android.app.Application
import org.junit.Test
import org.robolectric.annotation.Config
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProtoTypesTest {
    @Test
    fun eachBuilderIsMadeOnItsTypeDefaultInstance() {
        // assertSame compares references, so a wrapper that held an equal but separately built
        // empty message would fail here.
        assertSame(Color.DEFAULT_INSTANCE, ColorMessage().defaultInstanceForType)
        assertSame(Date.DEFAULT_INSTANCE, DateMessage().defaultInstanceForType)
        assertSame(DateTime.DEFAULT_INSTANCE, DateTimeMessage().defaultInstanceForType)
        assertSame(Expr.DEFAULT_INSTANCE, ExprMessage().defaultInstanceForType)
        assertSame(Fraction.DEFAULT_INSTANCE, FractionMessage().defaultInstanceForType)
        assertSame(LatLng.DEFAULT_INSTANCE, LatLngMessage().defaultInstanceForType)
        assertSame(Money.DEFAULT_INSTANCE, MoneyMessage().defaultInstanceForType)
        assertSame(PostalAddress.DEFAULT_INSTANCE, PostalAddressMessage().defaultInstanceForType)
        assertSame(Quaternion.DEFAULT_INSTANCE, QuaternionMessage().defaultInstanceForType)
        assertSame(TimeOfDay.DEFAULT_INSTANCE, TimeOfDayMessage().defaultInstanceForType)
        assertSame(TimeZone.DEFAULT_INSTANCE, TimeZoneMessage().defaultInstanceForType)
    }
}
