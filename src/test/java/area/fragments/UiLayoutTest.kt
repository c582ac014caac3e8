package area.fragments

import android.app.Application
import org.robolectric.RuntimeEnvironment
import descriptors.DescriptorImpl
import enums.EnumTypeDescriptor
import enums.EnumTypeSerializer
import factories.CachedFactory
import instances.InstanceTable
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import preferences.DataStoreDelegate
import ui.layout.ProviderLambda
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UiLayoutTest {
    enum class Mode { ON, OFF }

    @Test
    fun providerLambdaKindsRunAsWritten() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(File(context.filesDir, "datastore/settings.preferences_pb"), ProviderLambda(1, context, DataStoreDelegate("settings")).invoke())

        val serializer = EnumTypeSerializer(Mode.values())
        val built = ProviderLambda(2, serializer, "Mode").invoke() as EnumTypeDescriptor
        assertEquals("Mode", built.serialName)
        assertEquals(listOf("ON", "OFF"), built.elementNames)
        assertSame(built, ProviderLambda(2, EnumTypeSerializer(Mode.values(), built), "Other").invoke())
        assertEquals("Kind", (ProviderLambda(0, "Kind", serializer).buildDescriptor() as DescriptorImpl).serialName)

        var made = 0
        val factory = CachedFactory { made++ }
        assertEquals(Unit, ProviderLambda(9, factory, InstanceTable()).invoke())
        ProviderLambda(9, factory, InstanceTable()).invoke()
        assertEquals(0, factory.instance)
        assertEquals(1, made)
    }
}
