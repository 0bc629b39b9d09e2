package com.pritara.android

import android.graphics.Bitmap
import android.graphics.Canvas
import com.pritara.android.screens.ScreenTest
import com.pritara.android.screens.splash.SplashFragment
import com.pritara.android.screens.texts
import org.junit.Test
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The README's start command (`mvn -B test -Dtest=StartApp`; surefire's default run leaves it out,
 * as its name ends in no Test): the app started as its launcher starts it, on the backend stand-in
 * behind the TLS front (AppTest), on the tests' phone-sized screen with native graphics
 * (robolectric.properties). Prints the first screen after the splash and its texts, and writes a
 * PNG of it.
 */
class StartApp : ScreenTest() {

    @Test
    fun start() {
        launch()
        settle { mainFragment().let { it != null && it !is SplashFragment && it.isResumed } }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val screen = activity.window.decorView
        println("Screen: ${mainFragment()!!::class.java.simpleName}")
        texts(screen).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val png = File("target/start.png").absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("PNG: $png")
    }
}
