package com.pritara.android.screens

import android.content.Intent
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
        return activity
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

    /** The screen in the activity's main container. */
    fun mainFragment(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.main_container)

    /** Starts the app and waits for the screen the splash hands on to. */
    inline fun <reified T : Fragment> launchTo(intent: Intent? = null): T {
        launch(intent)
        settle { mainFragment() is T }
        return mainFragment() as T
    }
}
