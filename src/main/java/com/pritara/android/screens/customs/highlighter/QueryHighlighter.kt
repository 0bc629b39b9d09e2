package com.pritara.android.screens.customs.highlighter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import app.text.Slugifier

/**
 * Marks the parts of a text that match a search query, with a background and a text colour. Text
 * and query are compared after [normalize]; [mode] picks whether the query matches as a whole
 * (characters) or word by word. Unless set otherwise, a match gets the app's highlight colours.
 */
class QueryHighlighter {

    /**
     * Granularity for highlight matching.
     */
    enum class Mode { CHARACTERS, WORDS }

    var normalize: Slugifier = Slugifier.PASSTHROUGH
    var mode: Mode = Mode.CHARACTERS
    var backgroundSpan: BackgroundColorSpan? = BackgroundColorSpan(Color.parseColor("#FFDA6A"))
    var foregroundSpan: ForegroundColorSpan? = ForegroundColorSpan(Color.parseColor("#1B2733"))

    /**
     * Shows text in view with every match of query marked. A blank query shows the text unmarked.
     */
    fun highlight(view: TextView, text: CharSequence?, query: String?) {
        val source = text ?: ""
        val spannable = SpannableString(source)
        val normalizedText = normalize.normalize(source).toString()
        val normalizedQuery = normalize.normalize(query.orEmpty()).toString().trim()
        val terms = when (mode) {
            Mode.WORDS -> normalizedQuery.split(' ').filter { it.isNotBlank() }
            Mode.CHARACTERS -> if (normalizedQuery.isBlank()) emptyList() else listOf(normalizedQuery)
        }
        for (term in terms) {
            var start = normalizedText.indexOf(term)
            while (start >= 0) {
                val end = minOf(start + term.length, spannable.length)
                if (start < end) {
                    backgroundSpan?.let {
                        spannable.setSpan(CharacterStyle.wrap(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    foregroundSpan?.let {
                        spannable.setSpan(CharacterStyle.wrap(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                start = normalizedText.indexOf(term, start + term.length)
            }
        }
        view.text = spannable
    }
}
