/*
 * Highlights every case-insensitive occurrence of a query in a list of TextViews by rebuilding
 * each view's text as a SpannableString with background spans. Callers fill views and set
 * highlightSpan, keepExisting and firstOnly before calling highlight, which stores the query in
 * the query field. The match starting at lastTextMatchId gets highlightSpan and other matches get
 * a fixed colour, except when keepExisting and firstOnly are both false, where every match gets
 * highlightSpan. A null or empty query strips all spans from the views.
 */
package app.text

import android.graphics.Color
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.work.impl.model.SetupMarker
import java.util.Locale

class SearchHighlighter {
    companion object {
        val defaultMatcher = SetupMarker()
    }
    /**
     * Views processed by highlight; each view's text is replaced on every call.
     */
    val views = ArrayList<TextView>()
    var query: String? = null
    /**
     * keepExisting and firstOnly choose one of four branches below. Only firstOnly changes which
     * matches are marked, and only the case where both are false drops the lastTextMatchId
     * distinction.
     */
    var keepExisting = false
    var firstOnly = false
    /**
     * When null, highlight still sets each view's text but adds no highlighting, because the
     * marking block is skipped.
     */
    var highlightSpan: BackgroundColorSpan? = null
    /**
     * lastTextMatchId is compared with each match's start offset in the view's text.
     */
    fun highlight(query: String?, matcher: SetupMarker, lastTextMatchId: Int) {
        this.query = query
        // A null or empty query gives each view its plain string back, which removes spans left by
        // earlier calls.
        if (query == null || query.isEmpty()) {
            for (v in views) {
                val strSpanReset = v.text.toString()
                v.setText(strSpanReset)
            }
        } else {
            for (v in views) {
                var strSpanAdd: Int
                val strSpanFull: SpannableString
                val strSpanReset: SpannableString
                val spanMatches: MutableList<Int> = ArrayList()
                val str = v.text.toString()

                // Both sides are lowercased with the default locale so matching ignores case. The
                // search restarts one character past each hit, so overlapping matches are all
                // found: the query "aa" in "aaaa" yields starts 0, 1 and 2.
                var i = str.lowercase(Locale.getDefault()).indexOf(
                    query.lowercase(Locale.getDefault()), 0, false
                )
                while (i != -1) {
                    spanMatches.add(i)
                    i = str.lowercase(Locale.getDefault()).indexOf(
                        query.lowercase(Locale.getDefault()), i + 1, false
                    )
                }
                // strSpanReset is the copy that receives the highlights and is finally set on the
                // view.
                strSpanFull = SpannableString(str)
                strSpanReset = SpannableString(strSpanFull.toString())
                // Empty text or a null highlightSpan skips marking, so the view gets its text back
                // without spans.
                if (strSpanFull.toString().isNotEmpty() && highlightSpan != null) {
                    // carry over every character style except StyleSpan
                    for (x in 0 until strSpanFull.toString().length) {
                        val tmpSpans = strSpanFull.getSpans(x, x + 1, CharacterStyle::class.java)
                        for (sp in tmpSpans) {
                            if (sp !is StyleSpan) {
                                strSpanReset.setSpan(CharacterStyle.wrap(sp), x, x + 1, 0)
                            }
                        }
                    }
                    // This branch and the else branch below differ only in the all-matches case.
                    if (keepExisting) {
                        if (firstOnly) {
                            if (spanMatches.isNotEmpty()) {
                                // Matches are collected in ascending order, so spanMatches[0] is
                                // the earliest one.
                                strSpanAdd = spanMatches[0]
                                val span = highlightSpan
                                // CharacterStyle.wrap gives a fresh span object each time, because
                                // setting the same instance again on a Spannable moves it instead
                                // of adding it. For matches at 3 and 10 with lastTextMatchId 10,
                                // offset 10 gets highlightSpan and offset 3 gets the fixed-colour
                                // span.
                                if (span != null) if (strSpanAdd == lastTextMatchId) strSpanReset.setSpan(
                                    CharacterStyle.wrap(
                                        span
                                    ), strSpanAdd, strSpanAdd + query.length, 0
                                ) else strSpanReset.setSpan(
                                    CharacterStyle.wrap(
                                        BackgroundColorSpan(
                                            Color.parseColor(
                                                "#FFDA6A"
                                            )
                                        )
                                    ), strSpanAdd, strSpanAdd + query.length, 0
                                )
                            }
                        } else {
                            // Every match is marked, and each span covers query.length characters
                            // from the match start.
                            for (item in spanMatches) {
                                strSpanAdd = item
                                val span = highlightSpan
                                if (span != null) if (strSpanAdd == lastTextMatchId) strSpanReset.setSpan(
                                    CharacterStyle.wrap(
                                        span
                                    ), strSpanAdd, strSpanAdd + query.length, 0
                                ) else strSpanReset.setSpan(
                                    CharacterStyle.wrap(
                                        BackgroundColorSpan(
                                            Color.parseColor(
                                                "#FFDA6A"
                                            )
                                        )
                                    ), strSpanAdd, strSpanAdd + query.length, 0
                                )
                            }
                        }
                    } else {
                        if (firstOnly) {
                            if (spanMatches.isNotEmpty()) {
                                strSpanAdd = spanMatches[0]
                                val span = highlightSpan
                                if (span != null) if (strSpanAdd == lastTextMatchId) strSpanReset.setSpan(
                                    CharacterStyle.wrap(
                                        span
                                    ), strSpanAdd, strSpanAdd + query.length, 0
                                ) else strSpanReset.setSpan(
                                    CharacterStyle.wrap(
                                        BackgroundColorSpan(
                                            Color.parseColor(
                                                "#FFDA6A"
                                            )
                                        )
                                    ), strSpanAdd, strSpanAdd + query.length, 0
                                )
                            }
                        } else {
                            // In this case every match gets highlightSpan, whatever
                            // lastTextMatchId is.
                            for (item in spanMatches) {
                                val spannableString = item
                                val span = highlightSpan
                                if (span != null) strSpanReset.setSpan(
                                    CharacterStyle.wrap(
                                        span
                                    ), spannableString, spannableString + query.length, 0)
                            }
                        }
                    }
                }
                // BufferType.SPANNABLE keeps the text as a Spannable in the view.
                v.setText(strSpanReset, TextView.BufferType.SPANNABLE)
            }
        }
    }
}
