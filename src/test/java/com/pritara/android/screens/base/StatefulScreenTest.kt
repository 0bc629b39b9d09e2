/*
 * Hosts a bare BaseFragment in a plain FragmentActivity, lets it collect a StatefulViewModel's
 * state through flowCollector, and sets states on the model one at a time to see which hook
 * records each. Each hook appends a fixed label to seen, so the asserted list shows both which
 * hook a state reached and in what order. The tests cover the mapping of states to hooks, an equal
 * result set twice, and states set while the activity is stopped.
 */
package com.pritara.android.screens.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.pritara.android.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import state.LoadResult

/**
 * The rules the screens rest on: a stateful view model's states reach the screen's hooks while the
 * screen is shown (BaseFragment.flowCollector and dispatchState).
 */
class StatefulScreenTest : AppTest() {

    class Model : StatefulViewModel()

    /** A screen that writes down which hook each state reached. */
    class Screen : BaseFragment() {
        val model = Model()
        val seen = mutableListOf<String>()

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View = FrameLayout(requireContext())
        override fun onViewCreated(view: View) { flowCollector(this, model) }
        override fun onBackPressedHook() { seen += "loading" }
        override fun onValueChanged(value: Any) { seen += "value $value" }
        override fun onRetryRequested() { seen += "session ended" }
        override fun onShown() { seen += "offline" }
        override fun showMessage(message: String) { seen += "message $message" }
        override fun onNetworkError() { seen += "unknown" }
    }

    private lateinit var controller: ActivityController<FragmentActivity>

    /**
     * commitNow attaches the screen and creates its view at once, and the looper run lets the
     * collection started in onViewCreated begin before any state is set.
     */
    private fun show(): Screen {
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val screen = Screen()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        ShadowLooper.idleMainLooper()
        return screen
    }

    /**
     * Idles after each value so that it is handed to the screen before the next one replaces it.
     */
    private fun Screen.post(state: Any) {
        model.uiState.value = state
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun eachStateReachesItsHook() {
        val screen = show()

        screen.post(LoadResult.Loading)
        screen.post(LoadResult.Success("three meetings"))
        screen.post(LoadResult.DownloadsError("Forbidden"))
        screen.post(LoadResult.Offline)
        screen.post(LoadResult.UnknownState)
        screen.post(LoadResult.Refresh)
        // A success without data and the idle state change nothing on the screen.
        screen.post(LoadResult.Success(null))
        screen.post(LoadResult.IdleState)

        // By this list Loading reaches onBackPressedHook, DownloadsError reaches showMessage,
        // Offline reaches onShown, UnknownState reaches onNetworkError and Refresh reaches
        // onRetryRequested.
        assertEquals(
            listOf("loading", "value three meetings", "message Forbidden", "offline", "unknown", "session ended"),
            screen.seen
        )
    }

    @Test
    fun theSameResultAgainReachesTheScreenOnlyAfterTheIdleState() {
        val screen = show()

        screen.post(LoadResult.Success(1))
        screen.post(LoadResult.Success(1))
        // The view models reset to the idle state before a new request, so its equal result shows.
        screen.post(LoadResult.IdleState)
        screen.post(LoadResult.Success(1))

        assertEquals(listOf("value 1", "value 1"), screen.seen)
    }

    @Test
    fun aStoppedScreenGetsOnlyTheLatestStateWhenShownAgain() {
        val screen = show()
        controller.pause().stop()

        screen.post(LoadResult.Loading)
        screen.post(LoadResult.Success("fresh"))
        assertEquals(emptyList<String>(), screen.seen)

        // While the activity was stopped neither state was recorded, and on resume only the last
        // one set arrives, so Loading is never seen.
        controller.start().resume()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("value fresh"), screen.seen)
    }
}
