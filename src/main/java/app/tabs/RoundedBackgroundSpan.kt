/*
 * Draws a span's text on a filled rounded rectangle, as TabAdapter does for tab count badges.
 * getSize reports the text width plus padding on each side so layout reserves the whole box, and
 * draw fills that same width from x before drawing the text inside it.
 */
package app.tabs

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

class RoundedBackgroundSpan(
    private val textColor: Int,
    private val backgroundColor: Int
) : ReplacementSpan() {

    // Horizontal padding around the text, also used as the corner radius
    private val padding = 10
    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        if (text != null) {
            val textWidth = paint.measureText(text.subSequence(start, end).toString())
            val rect = RectF(x, top.toFloat(), x + textWidth + 2 * padding, bottom.toFloat())
            paint.color = backgroundColor
            canvas.drawRoundRect(rect, padding.toFloat(), padding.toFloat(), paint)

            paint.color = textColor
            // The text is drawn on the baseline y, shifted right by padding so it sits centred in
            // the box: with padding 10 and text 30 wide, the box is 50 wide and the text spans
            // x+10 to x+40.
            canvas.drawText(text, start, end, x + padding, y.toFloat(), paint)
        }
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fontMetrics: Paint.FontMetricsInt?): Int {
        if (text != null) {
            return (paint.measureText(text.subSequence(start, end).toString()) + 2 * padding).toInt()
        }
        return 0
    }
}
