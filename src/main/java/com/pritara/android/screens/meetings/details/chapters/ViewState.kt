package com.pritara.android.screens.meetings.details.chapters

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * What ChaptersViewModel publishes on uiState for ChaptersFragment: a load in progress, the
 * chapters, a change to the rows shown (with the server's message, if any) or the empty state.
 */
sealed class ViewState<out T> {

    data object Loading : ViewState<Nothing>()

    data class Body<out T>(val data: T) : ViewState<T>()

    data class Interim(val state: InterimState, val message: String?) : ViewState<Nothing>()

    /**
     * [icon], [message] and [action] are resource ids; [showAction] tells whether the action
     * (add a chapter) is offered.
     */
    data class Empty(
        @DrawableRes val icon: Int?,
        @StringRes val message: Int,
        @StringRes val action: Int? = null,
        val showAction: Boolean = false,
    ) : ViewState<Nothing>() {
        constructor(text: ResIdText) : this(null, text.resId)
    }
}

/** A change to rows already shown. */
sealed class InterimState {
    /** The row at [position] is gone. */
    data class RemoveItem(val position: Int) : InterimState()
}

/** A text given by its string resource. */
data class ResIdText(@StringRes val resId: Int)
