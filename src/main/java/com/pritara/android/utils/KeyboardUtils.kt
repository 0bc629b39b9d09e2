package com.pritara.android.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard for a field or a whole screen.
 */
object KeyboardUtils {

    /** Hides the keyboard that is open for [view]'s window. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Hides the keyboard of [activity]'s focused view, or of its window when nothing has focus. */
    @JvmStatic
    fun hideKeyboard(activity: Activity?) {
        if (activity == null) return
        hideKeyboard(activity.currentFocus ?: activity.window.decorView)
    }

    /** Opens the keyboard for [view], which should already have focus. */
    @JvmStatic
    fun showKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}

/** Hides the keyboard that is open for this view's window. */
fun View.hideKeyboard() = KeyboardUtils.hideKeyboard(this)

/** Hides the keyboard of this screen. */
fun Activity.hideKeyboard() = KeyboardUtils.hideKeyboard(this)

/** Opens the keyboard for this view, which should already have focus. */
fun View.showKeyboard() = KeyboardUtils.showKeyboard(this)
