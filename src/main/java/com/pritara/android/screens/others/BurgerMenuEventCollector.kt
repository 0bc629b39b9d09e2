/*
 * Turns each LoadResult from the sign-out flow into changes on the burger menu screen it was built
 * with. Success with a Boolean payload and Refresh become bus events passed to the screen,
 * LoaderVisible shows the loader through the screen's binding, and the error states hide the
 * loader and show a message. Any other result is ignored.
 */
package com.pritara.android.screens.others

import android.view.View
import com.pritara.android.R
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.others.BurgerMenuScreen.Companion.dismissLoaderAndShow
import kotlinx.coroutines.flow.FlowCollector
import state.LoadResult.Failure
import state.LoadResult.GenericError
import state.LoadResult
import state.LoadResult.Offline
import state.LoadResult.Refresh
import state.LoadResult.DownloadsError
import state.LoadResult.LoaderVisible
import state.LoadResult.Success
import state.LoadResult.UnknownState

class BurgerMenuEventCollector(private val screen: BurgerMenuScreen) : FlowCollector<LoadResult<*>> {

    override suspend fun emit(value: LoadResult<*>) {
        when (value) {
            is Success<*> -> {
                // Only the payload's type is checked, so Success(true) and Success(false) both
                // sign out, and Success with non-Boolean data does nothing.
                if (value.data is Boolean) {
                    val event = BusEvent.SignOut
                    screen.handleBusEvent(event)
                }
            }

            Refresh -> {
                val event = BusEvent.ClearSession
                screen.handleBusEvent(event)
            }

            LoaderVisible -> {
                screen.binding!!.loader.visibility = View.VISIBLE
            }

            is DownloadsError -> {
                // DownloadsError supplies its own message text, while Offline and the generic
                // group below resolve a string resource through the screen's context.
                screen.dismissLoaderAndShow(value.message)
            }

            Offline -> {
                val message = screen.requireContext().getString(R.string.error_no_oline)
                screen.dismissLoaderAndShow(message)
            }

            // These three states share one generic error message.
            GenericError,
            Failure,
            UnknownState -> {
                val message = screen.requireContext().getString(R.string.error_generic_message)
                screen.dismissLoaderAndShow(message)
            }

            else -> {}
        }
    }
}
