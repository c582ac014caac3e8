/*
 * Exercises the lambda and comparator classes that pick their behaviour from a leading integer
 * kind, plus the printed form of an empty LayoutNode. Each kind is checked only through the result
 * it returns or the side effect it leaves.
 */
package area.fragments

import android.app.Application
import org.robolectric.RuntimeEnvironment
import descriptors.DescriptorImpl
import enums.EnumTypeDescriptor
import enums.EnumTypeSerializer
import factories.CachedFactory
import instances.InstanceTable
import org.junit.Assert.*
import ui.layout.LayoutNode
import ui.layout.MultiComparator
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
        // Kind 1 resolves a DataStore name to filesDir/datastore/<name>.preferences_pb.
        assertEquals(File(context.filesDir, "datastore/settings.preferences_pb"), ProviderLambda(1, context, DataStoreDelegate("settings")).invoke())

        val serializer = EnumTypeSerializer(Mode.values())
        // Kind 2 builds an enum descriptor that takes its serial name from the string argument and
        // its element names from the enum constants.
        val built = ProviderLambda(2, serializer, "Mode").invoke() as EnumTypeDescriptor
        assertEquals("Mode", built.serialName)
        assertEquals(listOf("ON", "OFF"), built.elementNames)
        // When the serializer already holds a descriptor, kind 2 returns that descriptor and
        // ignores the new name.
        assertSame(built, ProviderLambda(2, EnumTypeSerializer(Mode.values(), built), "Other").invoke())
        assertEquals("Kind", (ProviderLambda(0, "Kind", serializer).buildDescriptor() as DescriptorImpl).serialName)

        var made = 0
        // The factory's producer is made++, so its first result is 0. Two invocations with
        // separate tables build one instance, leaving made at 1 and instance at 0.
        val factory = CachedFactory { made++ }
        assertEquals(Unit, ProviderLambda(9, factory, InstanceTable()).invoke())
        ProviderLambda(9, factory, InstanceTable()).invoke()
        assertEquals(0, factory.instance)
        assertEquals(1, made)
    }

    @Test
    fun layoutNodePrintsItsChildrenAndMeasurePolicy() {
        val node = LayoutNode()
        // The pattern expects the hash in lowercase hex after the @, followed by the child count
        // and the measure policy name.
        assertTrue(node.toString(), node.toString().matches(Regex("LayoutNode@[0-9a-f]{7,} children: 0 measurePolicy: DummyMeasurePolicy")))
        assertEquals("[]", node.nodeChain.toString())
        // In an empty chain, the inner and outer coordinators are the same object.
        assertSame(node.nodeChain.innerCoordinator, node.nodeChain.outerCoordinator)
    }

    @Test
    fun multiComparatorKindsOrderAsWritten() {
        assertEquals(0, MultiComparator(0).compare(LayoutNode(), LayoutNode()))
        val arrays = listOf(byteArrayOf(1, 2), byteArrayOf(1), byteArrayOf(0x80.toByte(), 0))
        // Kind 1 orders byte arrays by length first, then by signed bytes. So [1] comes first, and
        // [-128, 0] precedes [1, 2] because -128 is less than 1.
        assertEquals(listOf(listOf(1), listOf(-128, 0), listOf(1, 2)), arrays.sortedWith(MultiComparator(1)).map { it.map(Byte::toInt) })
        assertEquals(listOf(-1, 1, 3), listOf(3, -1, 1).sortedWith(MultiComparator(15)))
        // Kind 15 sorts ints ascending, and kind 7 compares strings without regard to case.
        assertEquals(listOf("a", "B", "c"), listOf("c", "B", "a").sortedWith(MultiComparator(7)))
        val ranked = listOf(codec.RankedName(2, "x"), codec.RankedName(1, "z"), codec.RankedName(1, "y"))
        // Kind 9 orders by rank, then by name, so the two rank-1 entries come before "x" in name
        // order.
        assertEquals(listOf("y", "z", "x"), ranked.sortedWith(MultiComparator(9)).map { it.name })
        assertEquals(listOf(5, 2), listOf(sources.Candidate(2), sources.Candidate(5)).sortedWith(MultiComparator(11)).map { it.score })
        val dir = kotlin.io.path.createTempDirectory().toFile()
        // Kind 11 puts the higher score first. Kind 21 puts the file with the later modification
        // time first.
        val old = File(dir, "old").apply { writeText(""); setLastModified(1000) }
        val new = File(dir, "new").apply { writeText(""); setLastModified(5000) }
        assertEquals(listOf(new, old), listOf(old, new).sortedWith(MultiComparator(21)))
    }

    @Test
    fun dispatchLambdaKindsRunAsWritten() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "one.preferences_pb")
        // The active-file registry is global, so the path is removed before and after the test to
        // keep registrations from carrying over between runs.
        datastore.FileDataStore.activeFiles.remove(file.absolutePath)
        assertEquals(file, ui.layout.DispatchLambda(datastore.FileDataStore { file }, 3).invoke())
        // A second store on the same path, while the first is still registered, fails with the
        // multiple-DataStores message.
        val e = assertThrows(IllegalStateException::class.java) { ui.layout.DispatchLambda(datastore.FileDataStore { file }, 3).invoke() }
        assertTrue(e.message!!.startsWith("There are multiple DataStores active for the same file"))
        datastore.FileDataStore.activeFiles.remove(file.absolutePath)

        // Kind 8 wraps a polymorphic serializer's descriptor in a contextual one that keeps the
        // class and the "type" and "value" elements.
        val contextual = ui.layout.DispatchLambda(serializers.PolymorphicTypeSerializer(Number::class.java), 8).invoke() as descriptors.ContextualDescriptor
        assertEquals("kotlinx.serialization.Polymorphic", contextual.serialName)
        assertEquals(listOf("type", "value"), contextual.original.elementNames)
        assertSame(Number::class.java, contextual.kClass)
        assertEquals("| >> parameters DefinitionParameters[a, 1] ", ui.layout.DispatchLambda(params.ParameterSet(listOf("a", 1)), 2).invoke())
    }
}
