package com.pritara.android.screens.customs.auto

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.MaterialAutoCompleteTextView

/**
 * Passes 0 as defStyleAttr, so no default style attribute applies.
 */
class PritaraAutoCompleteView(
    context: Context,
    attrs: AttributeSet?
) : MaterialAutoCompleteTextView(context, attrs, 0) {
    // Picking a suggestion leaves the field text untouched.
    override fun replaceText(text: CharSequence?) {}
}
