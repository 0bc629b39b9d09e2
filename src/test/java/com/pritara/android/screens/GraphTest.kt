/*
 * Signs in or stays signed out, launches the app to a screen and checks with assertSame that its
 * view models hold the very instances the graph's providers give, not equal copies. The main
 * screen's test also reads the pinned-view request the backend received, for its dashboard name
 * and its token.
 */
package com.pritara.android.screens

import com.pritara.android.screens.login.LoginCarouselFragment
import com.pritara.android.screens.login.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The dependency graph hands the screens' view models the app's one repository and session. */
class GraphTest : ScreenTest() {

    @Test
    fun theMainScreensViewModelGetsTheGraphsRepositoryWhichReachesTheBackend() {
        val user = signIn("ana")
        val main = launchTo<PritaraFragment>()
        // Waits for three tabs, by which time the pinned views have loaded and their request has
        // been sent.
        settle { main.tabAdapter?.tabs?.size == 3 }

        val model = main.pinnedViewModel
        assertSame(graph.repositoryProvider.get(), model.repository)
        assertSame(graph.dataStoreProvider.get(), model.dataStore)
        assertSame(graph.moshiProvider.get(), model.moshi)
        // Its request went out to the stand-in, signed with the user's token.
        val request = lastRequest("/api/v1/pinnedview/")
        assertEquals("1", request.params()["dashboard_name"])
        assertEquals("Token ${user.token}", request.header("Authorization"))
    }

    @Test
    fun theLoginScreensViewModelSharesThatRepository() {
        val carousel = launchTo<LoginCarouselFragment>()
        // Moves the pager straight to the login page, with no tap on the prompt.
        carousel.pager().currentItem = 1
        settle { carousel.childFragmentManager.fragments.any { it is LoginFragment && it.isResumed } }

        val login = carousel.childFragmentManager.fragments.first { it is LoginFragment } as LoginFragment
        assertSame(graph.repositoryProvider.get(), login.viewModel.repository)
        assertSame(graph.dataStoreProvider.get(), login.dataStore)
        assertSame(graph.analyticsProvider.get(), login.analytics)
    }

    private fun LoginCarouselFragment.pager() = binding!!.d as androidx.viewpager2.widget.ViewPager2
}
