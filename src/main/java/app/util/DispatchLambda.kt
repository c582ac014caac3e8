/*
 * Bundles many small callbacks into one function object of arity one. invoke switches on kind,
 * casts the argument and target to the types that kind expects, and either handles the case inline
 * or passes it to a helper method, which switches on kind again to pick its branch. kind is fixed
 * at construction, so a target of the wrong type shows up only as a ClassCastException when the
 * callback runs. Kind 0 forwards a value to a list of function observers, and other kinds attach
 * adapters, start dependency injection, fill serial descriptors or react to completion.
 */
package app.util

import ui.FolderAdapter as ImagesAdapter
import ui.PhotoAdapter as PhotosViewAdapter
import ui.DeviceVideoAdapter as VideosAdapter
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.tasks.CancellationTokenSource
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.MyApp
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ActivitySplashScreen
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.NewSplashScreenActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.AllImagesActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.GetVideosActivity
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.mediafiles.PhotosViewActivity
import databinding.ActivityAllImagesBinding
import databinding.PhotosViewBinding as ActivityPhotosViewBinding
import app.ui.binding.ConstraintRecyclerBinding as ActivityVideosBinding
import di.appModule
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.ui.click.ItemClickHolder as VideoItemListener
import app.listeners.AdInitListener as AdsInitListener
import app.listeners.SplashTask as SplashRunnable
import utils.Checks
import app.settings.AppPreferences as PreferenceManager

/**
 * One function object for several small callbacks; [kind] selects the callback and
 * [target] is the value it works on.
 */
class DispatchLambda(val target: Any?, val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Returns a label of the form name: value for the element at index; kind 17 reads the
     * descriptor's f and g arrays, and any other kind (19 from invoke) reads e and the result of
     * h(index).
     */
    fun describeElement(index: Int): String {
        when (kind) {
            17 -> {
                val descriptor = target as hi.h_2
                return "${descriptor.f[index]}: ${descriptor.g[index].a()}"
            }
            else -> {
                val descriptor = target as ji.d1_2
                return "${descriptor.e[index]}: ${descriptor.h(index).a()}"
            }
        }
    }

    /**
     * Kind 16 adds an element named type and an element named value whose name wraps the
     * serializer class's simple name, so a class Shape gives
     * kotlinx.serialization.Polymorphic<Shape>.
     */
    fun buildDescriptor(builder: hi.a_2) {
        when (kind) {
            16 -> {
                ne.b_2.r(String.Companion)
                hi.a_2.a(builder, "type", ji.p1_2.b)
                val serializer = target as gi.e_2
                hi.a_2.a(
                    builder, "value",
                    u4.o0_2.R(
                        "kotlinx.serialization.Polymorphic<" + serializer.a.simpleName + ">",
                        hi.k_2.a,
                        arrayOf<hi.g_2>(),
                        SharedLambdas.emptyBuilder
                    )
                )
                builder.a = serializer.b
            }
            18 -> {
                builder.a = (target as ji.c0_2).d
            }
            else -> {
                // Kind 20 lands here and adds elements named first, second and third, in that
                // order, from the descriptors of the serializer's three parts.
                val serializer = target as ji.r1_2
                hi.a_2.a(builder, "first", serializer.a.descriptor)
                hi.a_2.a(builder, "second", serializer.b.descriptor)
                hi.a_2.a(builder, "third", serializer.c.descriptor)
            }
        }
    }

    /**
     * Kinds 5 and 14 have their own branches; any other kind (15 from invoke) cancels the target
     * token source whether or not e is null.
     */
    fun onCompletion(e: Throwable?) {
        when (kind) {
            5 -> {
                if (e != null) {
                    (target as o1.h0_2).g.h(o1.i_2(e))
                }
                val store = target as o1.h0_2
                // Releases the file so another instance may use it again.
                synchronized(o1.h0_2.k) {
                    // Runs after any failure is reported and also when e is null, keyed by the
                    // absolute path of the file returned by c().
                    o1.h0_2.j.remove(store.c().absolutePath)
                }
            }
            14 -> (target as ei.g_2).b()
            else -> (target as CancellationTokenSource).cancel()
        }
    }

    /**
     * Kind 10 shows folders and kind 11 shows videos; any other kind (12 from invoke) shows photos
     * starting at the activity's position. The activity's binding must be non-null, or the !!
     * throws.
     */
    fun showList(list: ArrayList<*>) {
        when (kind) {
            10 -> {
                val activity = target as AllImagesActivity
                val adapter = ImagesAdapter(activity, list as ArrayList<model.Folder>)
                (activity.binding!! as ActivityAllImagesBinding).recyclerView.adapter = adapter
            }
            11 -> {
                val activity = target as GetVideosActivity
                val applicationContext: Context = activity.applicationContext
                val listener = VideoItemListener(activity)
                val adapter = VideosAdapter(applicationContext, list, activity, listener)
                val recyclerView: RecyclerView = (activity.binding!! as ActivityVideosBinding).recyclerView
                recyclerView.layoutManager = GridLayoutManager(applicationContext, 2)
                (activity.binding!! as ActivityVideosBinding).recyclerView.adapter = adapter
            }
            else -> {
                Log.d("imagesTest", "imageList : " + list.size)
                val activity = target as PhotosViewActivity
                Log.d("imagesTest", "pos : " + activity.position)
                val position = activity.position
                val preferenceManager = activity.preferenceManager
                val adapter = PhotosViewAdapter(activity, list as ArrayList<model.Folder>, position, preferenceManager)
                (activity.binding!! as ActivityPhotosViewBinding).recyclerView.adapter = adapter
            }
        }
    }

    /**
     * Kind 21 hands the element to the encoder under the last entry of its a list, which must be a
     * String; any other kind (22 from invoke) stores the element in the target reference for the
     * caller to read afterwards.
     */
    fun acceptElement(element: ki.j_2) {
        when (kind) {
            21 -> {
                val encoder = target as li.c_2
                encoder.O(encoder.a.last() as String, element)
            }
            else -> {
                (target as Ref.ObjectRef<Any?>).element = element
            }
        }
    }

    /**
     * Kinds that only have an effect return Unit, while kinds 6, 13, 17 and 19 return a computed
     * value.
     */
    override fun invoke(argument: Any?): Any? {
        return when (kind) {
            0 -> {
                // Forwards the state to every observer in the list.
                val observers = target as List<*>
                val size = observers.size
                for (index in 0 until size) {
                    (observers[index] as Function1<Any?, Any?>).invoke(argument)
                }
                Unit
            }
            3 -> {
                Checks.verify(argument)
                throw NullPointerException()
            }
            5 -> {
                onCompletion(argument as Throwable?)
                Unit
            }
            6 -> {
                // Returns true when the key that f1.p0_2.k derives from the entry's View is in the
                // target collection; the entry's own key is not used.
                val entry = argument as Map.Entry<*, *>
                val names = target as Collection<Any?>
                val value = entry.value as View
                names.contains(f1.p0_2.k(value))
            }
            7 -> {
                val koinApplication = argument as di.DiApplication
                val app = target as MyApp
                val level = zj.b_2.INFO
                val koin = koinApplication.a
                // The context declaration is logged only when the logger accepts INFO; the two
                // branches differ only in the second argument passed to rj.b_2.
                if ((koin.f as zj.a_2).c(level)) {
                    (koin.f as zj.a_2).d(level, "[init] declare Android Context")
                }
                if (app is Application) {
                    koin.r(listOf(u4.o0_2.C0(rj.b_2(app, 0))), true, false)
                } else {
                    koin.r(listOf(u4.o0_2.C0(rj.b_2(app, 1))), true, false)
                }
                val modules = listOf(appModule)
                val allowOverride = koinApplication.b
                if ((koin.f as zj.a_2).c(level)) {
                    // Loads the modules and logs how long it took.
                    val nanoTime = System.nanoTime()
                    koin.r(modules, allowOverride, false)
                    // Dividing nanoseconds by 1.0E6 gives milliseconds as a Double, so 2,500,000
                    // ns is logged as 2.5 ms.
                    val duration = (System.nanoTime() - nanoTime) / 1.0E6
                    val size = ((koin.c as s7.v_2).d as Map<*, *>).size
                    zj.a_2.b(level, "Koin started with $size definitions in $duration ms")
                } else {
                    koin.r(modules, allowOverride, false)
                }
                Unit
            }
            8 -> {
                val screen = target as ActivitySplashScreen
                screen.firebaseRemoteConfig.activate()
                // The next splash step runs on the main thread two seconds after activate() is
                // called, without waiting for the activation to finish.
                Handler(Looper.getMainLooper()).postDelayed(SplashRunnable(screen, 2), 2000L)
                Unit
            }
            9 -> {
                val activity = target as NewSplashScreenActivity
                // Throws if the activity has no preference manager before the ads flag is read.
                activity.preferenceManager!!
                // With ads on, it only starts ads initialization with a listener bound to the
                // activity; with ads off, it moves on and finishes at once.
                if (PreferenceManager.isShowAds()) {
                    MobileAds.initialize(activity, AdsInitListener(activity, 1))
                } else {
                    activity.navigateNext()
                    activity.finish()
                }
                Unit
            }
            10, 11, 12 -> {
                showList(argument as ArrayList<*>)
                Unit
            }
            13 -> {
                // Keeps the recreated exception only if it carries the original message.
                val exception = argument as Throwable
                val function = target as Function1<Throwable, Any?>
                // Any exception from the factory, or a result that is not a Throwable, becomes
                // null through runCatching.
                runCatching {
                    val created = function.invoke(exception) as Throwable
                    // An IllegalStateException with message boom keeps a copy whose message is
                    // boom or java.lang.IllegalStateException: boom, and rejects a copy whose
                    // message is null.
                    if (exception.message != created.message && created.message != exception.toString()) {
                        null
                    } else {
                        created
                    }
                }.getOrNull()
            }
            14, 15 -> {
                onCompletion(argument as Throwable?)
                Unit
            }
            16, 18, 20 -> {
                buildDescriptor(argument as hi.a_2)
                Unit
            }
            17, 19 -> describeElement((argument as Number).toInt())
            21, 22 -> {
                acceptElement(argument as ki.j_2)
                Unit
            }
            else -> {
                argument as List<*>
                target as gi.b_2
            }
        }
    }
}
