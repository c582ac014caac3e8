/*
 * Supplies values computed on demand, keyed by kind: a preferences file location, enum serial
 * descriptors, a definition entry for a class, or a cached factory instance. invoke switches on
 * kind and returns early for kinds 1 to 4, and buildDescriptor serves kinds 2 and 3. receiver and
 * arg are cast per kind, so a mismatch throws ClassCastException.
 */
package ui.layout

import android.content.Context
import definitions.DefinitionEntry
import descriptors.Descriptor
import descriptors.SerialKinds
import enums.EnumTypeDescriptor
import enums.EnumTypeSerializer
import factories.CachedFactory
import instances.InstanceTable
import java.io.File
import kotlin.jvm.internal.Lambda
import lambdas.BuilderLambda
import preferences.DataStoreDelegate
import reflection.ClassRef
import util.StringUtils

@Suppress("UNCHECKED_CAST")
class ProviderLambda(
    val kind: Int,
    val receiver: Any?,
    val arg: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Any kind other than 2, which from invoke means kind 3, builds an enum-kind descriptor named
     * by receiver, with a kind-18 BuilderLambda over the serializer in arg as its builder.
     */
    fun buildDescriptor(): Descriptor {
        when (kind) {
            // Kind 2 prefers the serializer's overridden descriptor. Only when that is null does
            // it build one named by arg, adding one element per enum constant name in array order
            // and passing false for each.
            2 -> {
                val emptyDescriptor = (receiver as EnumTypeSerializer)
                var descriptor = emptyDescriptor.overriddenDescriptor as Descriptor?
                if (descriptor == null) {
                    val serialName = arg as String
                    val values = emptyDescriptor.values as Array<out Enum<*>>
                    val enumDescriptor = EnumTypeDescriptor(serialName, values.size)
                    descriptor = enumDescriptor
                    for (value in values) {
                        enumDescriptor.addElement(value.name, false)
                    }
                }
                return descriptor
            }
            else ->
                return StringUtils.buildSerialDescriptor(
                    receiver as String,
                    SerialKinds.enumKind,
                    emptyArray<Descriptor>(),
                    BuilderLambda(arg as EnumTypeSerializer, 18)
                )
        }
    }

    override fun invoke(): Any? {
        when (kind) {
            // Kind 1 places the DataStore file under the application's files directory, so a name
            // of settings gives filesDir/datastore/settings.preferences_pb.
            1 ->
                return File(
                    (receiver as Context).applicationContext.filesDir,
                    "datastore/${(arg as DataStoreDelegate).name}.preferences_pb"
                )
            2 ->
                return buildDescriptor()
            3 ->
                return buildDescriptor()
            // Kinds 1 to 4 return here. Every other kind falls through to the CachedFactory step,
            // which calls create only while instance is still null, so later calls keep the first
            // instance; it then returns Unit.
            4 ->
                return DefinitionEntry.forClass(receiver as DefinitionEntry, arg as ClassRef)
        }
        (receiver as CachedFactory).apply { if (instance == null) instance = create(arg as InstanceTable) }
        return Unit
    }
}
