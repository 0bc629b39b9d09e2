/*
 * Re-checks the form after every edit and enables the input layout only when the title has
 * non-blank text and the fragment says the name is filled.
 */
package com.pritara.android.screens.meetings.record

import android.text.Editable
import android.text.TextWatcher

class ButtonEnableTextWatcher(val recordFragment: RecordFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // A null title text counts as blank, so the layout is disabled.
        val data = recordFragment.binding!!.title.text?.run { isNotBlank() } ?: false
        recordFragment.binding!!.inputLayout.isEnabled = data && recordFragment.isNameFilled()
    }
}
