/*
 * Displays the highlighted chart entry's y value as text, in a one-line list-item layout that the
 * chart draws as its marker.
 */
package chart

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import java.util.Locale

/**
 * Marker of the analysis screen's sentiment line: shows the selected point's score.
 */
class SentimentMarkerView(context: Context) : MarkerView(context, android.R.layout.simple_list_item_1) {

    private val label: TextView = requireViewById<TextView>(android.R.id.text1)

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        // The US locale keeps a dot separator on every device (0.456 gives "0.46"). The text is
        // set before super, which measures the marker to fit it.
        label.text = if (e != null) String.format(Locale.US, "%.2f", e.y) else ""
        super.refreshContent(e, highlight)
    }
}
