/*
 * Builds the burger menu's row list once at construction and runs sign-out, publishing its
 * progress into the inherited uiState. menuItems holds MenuItem rows and MenuDivider separators in
 * display order.
 */
package com.pritara.android.screens.others

import androidx.lifecycle.viewModelScope
import com.pritara.android.domains.repositories.Repository
import com.pritara.android.screens.base.StatefulViewModel
import com.pritara.android.screens.enums.BurgerMenuItem
import com.pritara.android.data.DataStore
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import state.LoadResult.LoaderVisible

class BurgerMenuViewModel(
    dataStore: DataStore,
    private val repository: Repository
) : StatefulViewModel() {

    /**
     * Typed as Any so MenuItem rows and the MenuDivider object can share one list.
     */
    val menuItems = mutableListOf<Any>()

    init {
        menuItems.clear()
        menuItems.add(MenuItem(BurgerMenuItem.MEETINGS))
        menuItems.add(MenuItem(BurgerMenuItem.CALLS))
        menuItems.add(MenuItem(BurgerMenuItem.PLAYLISTS))
        menuItems.add(MenuItem(BurgerMenuItem.SCHEDULER))
        menuItems.add(MenuDivider)
        menuItems.add(MenuItem(BurgerMenuItem.DOWNLOADS))
        menuItems.add(MenuItem(BurgerMenuItem.ACCOUNT))
        menuItems.add(MenuDivider)
        // gatedFeature may be null, and the == true comparison treats null as disabled; when the
        // flag is on, the copilot row and a trailing divider are appended.
        if (dataStore.gatedFeature?.isFlagEnabled("copilot_global") == true) {
            menuItems.add(MenuItem(BurgerMenuItem.COPILOT))
            menuItems.add(MenuDivider)
        }
    }

    fun signOut() {
        viewModelScope.launch {
            // onStart sets LoaderVisible before logout emits anything, and each later result then
            // overwrites uiState.
            repository.logout()
                .onStart { uiState.value = LoaderVisible }
                .collect { uiState.value = it }
        }
    }

}
