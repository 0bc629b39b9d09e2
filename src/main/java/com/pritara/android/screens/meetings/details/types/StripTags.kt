package com.pritara.android.screens.meetings.details.types

private val TAG = Regex("<[^>]*>")

/**
 * The typed text without markup tags, as a new purpose or outcome is named by it; "<b>Demo</b>"
 * gives "Demo".
 */
fun stripTags(text: String): String = text.replace(TAG, "")
