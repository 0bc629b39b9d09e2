package com.pritara.android.screens

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.FragmentManager
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import com.pritara.android.screens.meetings.player.MeetingPlayback
import com.pritara.android.screens.meetings.player.SnippetPlayback
import org.robolectric.Shadows.shadowOf
import androidx.fragment.app.Fragment
import com.pritara.android.AppTest
import com.pritara.android.R
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * The app's tests that start it as a user does: the launcher activity, through its splash, on the
 * backend stand-in. The requests run on the app's own background threads, so [settle] runs the
 * main looper until what the screen waits for has come.
 */
abstract class ScreenTest : AppTest() {

    lateinit var controller: ActivityController<PritaraActivity>
    val activity: PritaraActivity get() = controller.get()

    /**
     * Ends the activity, so that it and its screens leave the event bus: the bus is the process's
     * one default bus, which outlives each test's Application.
     */
    @After
    fun finishActivity() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
    }

    /** Starts the launcher activity (the splash decides between login and the main screen). */
    fun launch(intent: Intent? = null): PritaraActivity {
        controller = Robolectric.buildActivity(PritaraActivity::class.java, intent).setup()
        drawMotionFrames()
        return activity
    }

    /**
     * Robolectric draws no frames, and a MotionLayout runs its transitions only as it is drawn: each
     * frame of the window draws the player's motion layout (its children clipped away), as a phone's
     * frame does, so that opening, minimising and closing the player run to their end states.
     */
    private fun drawMotionFrames() {
        val motion = activity.binding.card.motionLayout
        val canvas = Canvas().apply { clipRect(0, 0, 0, 0) }
        activity.window.decorView.viewTreeObserver.addOnPreDrawListener {
            if (motion.isShown) motion.draw(canvas)
            true
        }
    }

    /** Runs the main looper until [done] holds; fails after [timeoutMs]. */
    fun settle(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("the screen did not settle; showing ${mainFragment()}")
            Thread.sleep(20)
        }
    }

    /** Lets [ms] of the main thread's time pass (its clock stands still otherwise), running what falls due. */
    fun advance(ms: Long) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS)
    }

    /** [root] and every view under it. */
    fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    /** The texts that [view]'s compose content shows. */
    fun composeTexts(view: ComposeView): List<String> =
        (view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode.texts()

    private fun SemanticsNode.texts(): List<String> =
        config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + children.flatMap { it.texts() }

    /** Taps the view showing [text] under [root], or the nearest of its parents that takes taps. */
    fun tapText(root: View, text: String) =
        tap(views(root).firstOrNull { it is TextView && it.text.toString() == text } ?: throw AssertionError("no view shows \"$text\""))

    /** Every fragment the activity holds, nested ones included. */
    fun allFragments(fm: FragmentManager = activity.supportFragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    /**
     * The meeting player's and the snippet player's playback services, bound as the system binds
     * them (Robolectric starts no service for bindService); a session's id is unique in the process.
     */
    fun bindPlaybackServices() {
        (MediaSession::class.java.getDeclaredField("SESSION_ID_TO_SESSION_MAP").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        for (c in listOf(MeetingPlayback::class.java, SnippetPlayback::class.java)) {
            val intent = Intent(MediaSessionService.SERVICE_INTERFACE).setClassName(app, c.name)
            val service = Robolectric.buildService(c, intent).create().get()
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, c), service.onBind(intent))
        }
    }

    /** A browser on the device, for the identity provider's page (AppAuth asks for one). */
    fun installBrowser() {
        val browser = ComponentName("com.example.browser", "com.example.browser.Main")
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = browser.packageName
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("0102"))
            applicationInfo = ApplicationInfo().apply { packageName = browser.packageName }
        })
        pm.addActivityIfNotPresent(browser)
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    /** The screen in the activity's main container. */
    fun mainFragment(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.main_container)

    /** Starts the app and waits for the screen the splash hands on to. */
    inline fun <reified T : Fragment> launchTo(intent: Intent? = null): T {
        launch(intent)
        settle { mainFragment() is T }
        return mainFragment() as T
    }
}
