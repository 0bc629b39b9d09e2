/*
 * Decides the startup outcome from the window size and the stored token, publishing each step on
 * the uiState inherited from StatefulViewModel for the splash screen to collect.
 */
package com.pritara.android.screens.splash

import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import com.pritara.android.screens.enums.WindowSize
import kotlinx.coroutines.launch
import app.preferences.PreferenceStore
import state.LoadResult.ErrorState
import state.LoadResult.IdleState
import state.LoadResult
import state.LoadResult.Refresh
import com.pritara.android.data.DataStore

class SplashViewModel(
    val preference: PreferenceStore,
    val dataStore: DataStore,
    val repository: Repository,
) : StatefulViewModel() {
    /**
     * Read once at construction, so later changes to dataStore.currentState are not reflected
     * here.
     */
    val state: Int = dataStore.currentState

    /**
     * Classifies the window by width and height. Too small windows get an error state;
     * otherwise the stored token decides between clearing the data and refreshing the token.
     */
    fun initialise(width: Int, height: Int) {
        viewModelScope.launch {
            val windowWidth = width.toFloat()
            val windowSizeWidth = when {
                windowWidth < 480f -> WindowSize.SMALL
                windowWidth < 600f -> WindowSize.COMPACT
                windowWidth < 840f -> WindowSize.MEDIUM
                else -> WindowSize.EXPANDED
            }
            val windowHeight = height.toFloat()
            val windowSizeHeight = when {
                windowHeight < 800f -> WindowSize.SMALL
                windowHeight < 1080f -> WindowSize.COMPACT
                windowHeight < 1280f -> WindowSize.MEDIUM
                else -> WindowSize.EXPANDED
            }
            // A COMPACT width is accepted but a COMPACT height is not: 720×1000 gives MEDIUM width
            // and COMPACT height, so it errors, while 1080×2340 is EXPANDED on both and continues.
            if (windowSizeWidth == WindowSize.SMALL || windowSizeHeight == WindowSize.SMALL
                || windowSizeHeight == WindowSize.COMPACT) {
                uiState.value = ErrorState("")
                return@launch
            }
            // IdleState is published before the token work, which may suspend.
            uiState.value = IdleState
            val isLegacyToken = preference.sharedPreferences.getString("KEY_TOKEN", null)
            // A missing or blank "KEY_TOKEN" clears stored data and yields Refresh; otherwise the
            // result of refreshToken is published as is.
            val auth: LoadResult<*> = if (isLegacyToken.isNullOrBlank()) {
                repository.clearData()
                Refresh
            } else repository.refreshToken()
            uiState.value = auth
        }
    }
}
