/*
 * Runs one of several unrelated zero-argument actions, chosen by the kind passed at construction,
 * on a receiver that each kind casts to the type it needs. invoke is the entry point: kinds 3, 4,
 * 8, 9, 10, 11 and 12 compute and return a value directly, and kinds 0, 1, 5, 6, 7 and 13 run
 * execute and return Unit. Every other kind formats the receiver as a parameter set. execute and
 * certificateList are helpers that switch on the same kind, and a receiver of the wrong type for
 * its kind fails with ClassCastException.
 */
package ui.layout

import android.content.Context
import android.content.Intent
import androidx.lifecycle.b1_2
import collections.CollectionUtils
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ActivitySplashScreen
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ScreenMirroringActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.WebActivity
import common.Casts
import connection.PooledConnection
import datastore.FileDataStore
import definitions.DefinitionEntry
import descriptors.ContextualDescriptor
import descriptors.Descriptor
import descriptors.DescriptorImpl
import descriptors.PolymorphicKinds
import instances.InstanceTable
import java.io.File
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Lambda
import lambdas.BuilderLambda
import logging.ScopeLogger
import params.ParameterSet
import registry.ScopeStore
import scope.ScopeInstance
import serialization.DescriptorHashing
import serializers.PolymorphicTypeSerializer
import support.OwnerLookup
import util.StringUtils
import views.PostingView
import views.ViewRunnable

class DispatchLambda(val receiver: Any?, val kind: Int) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Kind 10 already holds the certificate list and returns it as is. Any other kind, which from
     * invoke means kind 11, reads the certificates from the connection's handshake and copies them
     * into a new list, so a missing handshake throws NullPointerException and a non-X509 entry
     * throws ClassCastException.
     */
    fun certificateList(): List<*> {
        when (kind) {
            10 -> return receiver as List<*>
            else -> {
                val handshake = (receiver as PooledConnection).handshake!!
                val certificates = handshake.certificates() as Iterable<*>
                // The capacity is only a presizing hint, taken from sizeOrDefault with 10 as its
                // fallback argument.
                val list = ArrayList<X509Certificate>(CollectionUtils.sizeOrDefault(certificates, 10))
                for (certificate in certificates) {
                    list.add(certificate as X509Certificate)
                }
                return list
            }
        }
    }

    /**
     * Performs the side effects for the kinds that invoke maps to Unit; kind 13, like any kind not
     * listed here, takes the scope-closing branch.
     */
    fun execute() {
        when (kind) {
            // These kinds have nothing left to do.
            0 -> {}
            // Kinds 0 and 1 are the callbacks that LayoutNode and NodeCoordinator create at
            // construction.
            1 -> {}
            5 -> (receiver as ActivitySplashScreen).onSplashFinished()
            6 -> {
                val context: Context = receiver as ScreenMirroringActivity
                // Starts the web screen from the mirroring activity, using the activity itself as
                // the context.
                context.startActivity(Intent(context, WebActivity::class.java))
            }
            7 -> {
                val view = receiver as PostingView
                // Hands a kind-3 ViewRunnable to the view's post method instead of running that
                // work inline.
                view.post(ViewRunnable(view, 3))
            }
            else -> {
                // Closes a scope: it logs the id, stops while close callbacks remain, marks the
                // scope closed with no source, and finally drops it from the store's scope map by
                // id.
                val scope = receiver as ScopeInstance
                val logger = scope.container.logger as ScopeLogger
                val id = scope.id
                // For example, an id of main produces the log line |- (-) Scope - id:'main'.
                logger.log("|- (-) Scope - id:'$id'")
                val callbacks = scope.closeCallbacks
                val iterator = callbacks.iterator()
                // Any pending callback aborts the close.
                if (iterator.hasNext()) {
                    Casts.requireType(iterator.next())
                    throw NullPointerException()
                }
                // The scope is marked closed only after the callback check passes, so a throw
                // above leaves it open.
                callbacks.clear()
                scope.source = null
                scope.closed = true
                val store = scope.container.registry as ScopeStore
                val table = store.owner.instances as InstanceTable
                val values = (table.entries as Map<*, *>).values
                val matches = ArrayList<Any?>()
                // No entry is selected, so the list stays empty.
                for (value in values) {
                }
                val matchIterator = matches.iterator()
                if (matchIterator.hasNext()) {
                    Casts.requireType(matchIterator.next())
                    throw NullPointerException()
                }
                // Removal by id comes last, so a scope that fails an earlier check stays
                // registered.
                store.scopes.remove(id)
            }
        }
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                execute()
                return Unit
            }
            1 -> {
                execute()
                return Unit
            }
            3 -> {
                // Kind 3 produces the store's file and claims its absolute path in a set that all
                // FileDataStore instances share.
                val file = (receiver as FileDataStore).produceFile.invoke() as File
                val absolutePath = file.absolutePath
                // The lock makes the check and the add one atomic step. If two stores race on the
                // same path, for example /data/a.preferences_pb, the first one adds it and the
                // second gets IllegalStateException from check.
                synchronized(FileDataStore.activeFilesLock) {
                    val activeFiles = FileDataStore.activeFiles
                    check(!activeFiles.contains(absolutePath)) {
                        "There are multiple DataStores active for the same file: $file. You should" +
                            " either maintain your DataStore as a singleton or confirm that there is" +
                            " no two DataStore's active on the same file (by confirming that the scope" +
                            " is cancelled)."
                    }
                    activeFiles.add(absolutePath)
                }
                return file
            }
            4 -> {
                return OwnerLookup.resolve(receiver as b1_2)
            }
            5 -> {
                execute()
                return Unit
            }
            6 -> {
                execute()
                return Unit
            }
            7 -> {
                execute()
                return Unit
            }
            8 -> {
                val serializer = receiver as PolymorphicTypeSerializer
                // Kind 8 builds a polymorphic descriptor with no type parameters and a kind-16
                // BuilderLambda over the serializer as its builder, then wraps it together with
                // the serializer's base class.
                val descriptor: DescriptorImpl = StringUtils.buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKinds.polymorphic,
                    emptyArray<Descriptor>(),
                    BuilderLambda(serializer, 16)
                )
                return ContextualDescriptor(descriptor, serializer.baseClass)
            }
            9 -> {
                val descriptor = receiver as DescriptorImpl
                // Kind 9 hashes the descriptor together with its own type parameters.
                return DescriptorHashing.computeHashCode(descriptor, descriptor.typeParameters)
            }
            10 ->
                return certificateList()
            11 ->
                return certificateList()
            // Kind 12 returns the receiver unchanged, after checking only that it is a
            // DefinitionEntry.
            12 ->
                return (receiver as DefinitionEntry)
            // Kind 13 closes a scope through execute's fallback branch; any kind not matched here
            // ends in the parameter-set string.
            13 -> {
                execute()
                return Unit
            }
            else ->
                return "| >> parameters ${receiver as ParameterSet} "
        }
    }
}
