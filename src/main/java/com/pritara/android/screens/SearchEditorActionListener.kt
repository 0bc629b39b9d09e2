/*
 * Handles the soft keyboard's search key: it stores the typed text as the fragment's search term,
 * posts it on the event bus as a playlist search and hides the keyboard. Any other editor action
 * is left unhandled.
 */
package com.pritara.android.screens

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.pritara.android.screens.events.BusEvent
import com.google.android.material.textfield.TextInputEditText
import com.pritara.android.utils.KeyboardUtils

class SearchEditorActionListener(
    val fragment: PritaraFragment
) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val query = v!!.text.toString()
            fragment.searchTerm = query
            fragment.postEvent(BusEvent.SearchPlaylists(query))
            KeyboardUtils.hideKeyboard(fragment.binding!!.searchBar.searchInput as TextInputEditText)
            // Returning true marks the search action as consumed, so the editor takes no default
            // action for it.
            return true
        }
        // False lets the platform handle every other action, such as done or next.
        return false
    }
}
