/*
 * One Robolectric test starts the app as the launcher would and renders its first screen. It
 * checks the application object and MyApp.instance, resolves the launch intent from the manifest,
 * builds the splash with that intent and advances the main looper 3 s. It then checks the splash's
 * state and draws the decor view into a bitmap the size of the window. The Config qualifiers fix
 * the screen, so the image has the same size on every run.
 */
package com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.MyApp
import com.telvolin.screenmirroring.tv.casting.sharing.mirroring.photos.videos.music.presentation.activities.ActivitySplashScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/** Starts the app as Android does (MyApp from the manifest, then the launcher) and saves target/start.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartAppTest {
    @Test
    fun startsOnTheSplash() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric creates the application class named in the manifest, so this fails if the
        // manifest names another class.
        assertTrue(app is MyApp)
        // This checks for the same object, not an equal one, so code reaching the app through
        // MyApp.instance shares this context's state.
        assertSame(app, MyApp.instance)

        // A device always has an ANDROID_ID; the consent request hashes it.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5b1f0e2c9a7d4e61")
        // !! fails if the manifest declares no launcher activity for this package.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(ActivitySplashScreen::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(ActivitySplashScreen::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        assertTrue(splash.binding!!.contentView.isAttachedToWindow)
        assertTrue(splash.billingClient!!.N())
        assertEquals(View.VISIBLE, splash.binding!!.layoutButton.visibility)

        val root = splash.window.decorView
        // At w360dp-h640dp-xhdpi (2 px per dp), a full-screen decor view is 720 × 1280 px.
        // createBitmap throws if either size is 0, that is, if the window was never laid out.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // NATIVE graphics make draw() rasterize real pixels; in the legacy mode the bitmap stays
        // blank.
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        // PNG is lossless, so the quality of 100 is ignored. use closes the stream even if
        // compress throws.
        FileOutputStream("target/start.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
