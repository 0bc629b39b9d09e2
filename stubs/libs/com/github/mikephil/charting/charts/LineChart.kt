// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting, served only by JitPack,
// not by the Maven registry): a plain View that keeps the data it is given and draws it as a
// simple line with a circle per entry. A tap selects the nearest entry, reports it to the
// value-selected listener and shows the marker view above it.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

/**
 * Draws only the first non-empty data set as a line with circles and marks a tapped entry; unlike
 * MPAndroidChart, it draws no axes, legend, description or value labels.
 */
class LineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    val legend = Legend()
    val description = Description()
    var isDragEnabled: Boolean = true
    var marker: MarkerView? = null
    var data: LineData? = null
        set(value) {
            field = value
            highlighted = null
            invalidate()
        }

    private var touchEnabled = true
    private var pinchZoom = false
    private var scaleEnabled = true
    private var drawGridBackground = false
    private var listener: OnChartValueSelectedListener? = null
    private var highlighted: Highlight? = null
    private val density = resources.displayMetrics.density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    /**
     * These flags, like isDragEnabled, are stored but never read, so no zoom, drag or grid
     * background happens as it would in MPAndroidChart.
     */
    fun setPinchZoom(enabled: Boolean) {
        pinchZoom = enabled
    }

    fun setTouchEnabled(enabled: Boolean) {
        touchEnabled = enabled
    }

    fun setScaleEnabled(enabled: Boolean) {
        scaleEnabled = enabled
    }

    fun setDrawGridBackground(enabled: Boolean) {
        drawGridBackground = enabled
    }

    fun setOnChartValueSelectedListener(l: OnChartValueSelectedListener?) {
        listener = l
    }

    /** Selects the entry at h's x, or clears the selection when h is null. */
    fun highlightValue(h: Highlight?) {
        highlighted = h
        if (h == null) listener?.onNothingSelected()
        invalidate()
    }

    /**
     * Later data sets are ignored, while MPAndroidChart draws every data set.
     */
    private fun dataSet(): LineDataSet? = data?.dataSets?.firstOrNull()?.takeIf { it.entries.isNotEmpty() }

    private fun radiusPx(set: LineDataSet) = set.circleRadius * density

    private fun screenX(set: LineDataSet, x: Float): Float {
        val min = set.xMin - xAxis.spaceMin
        val max = set.xMax + xAxis.spaceMax
        val pad = radiusPx(set)
        val span = if (max > min) max - min else 1f
        return paddingLeft + pad + (x - min) / span * (width - paddingLeft - paddingRight - 2 * pad)
    }

    private fun screenY(set: LineDataSet, y: Float): Float {
        // The y range is taken from axisRight, whereas an MPAndroidChart data set follows the left
        // axis by default.
        val min = if (axisRight.axisMinimum.isNaN()) set.yMin else axisRight.axisMinimum
        val max = if (axisRight.axisMaximum.isNaN()) set.yMax else axisRight.axisMaximum
        val pad = radiusPx(set)
        val span = if (max > min) max - min else 1f
        val bottom = height - paddingBottom - pad
        return bottom - (y - min) / span * (bottom - paddingTop - pad)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val set = dataSet() ?: return
        val path = Path()
        set.entries.forEachIndexed { i, e ->
            val px = screenX(set, e.x)
            val py = screenY(set, e.y)
            if (i == 0) path.moveTo(px, py) else path.lineTo(px, py)
        }
        linePaint.color = set.color
        linePaint.strokeWidth = set.lineWidth * density
        canvas.drawPath(path, linePaint)
        set.entries.forEachIndexed { i, e ->
            circlePaint.color = set.circleColors.getOrNull(i % set.circleColors.size.coerceAtLeast(1)) ?: set.color
            canvas.drawCircle(screenX(set, e.x), screenY(set, e.y), radiusPx(set), circlePaint)
        }
        val h = highlighted ?: return
        val entry = set.entries.firstOrNull { it.x == h.x } ?: return
        val markerView = marker ?: return
        markerView.refreshContent(entry, h)
        val left = (screenX(set, entry.x) - markerView.measuredWidth / 2f)
            .coerceIn(0f, (width - markerView.measuredWidth).toFloat().coerceAtLeast(0f))
        val top = (screenY(set, entry.y) - radiusPx(set) - markerView.measuredHeight).coerceAtLeast(0f)
        canvas.save()
        canvas.translate(left, top)
        markerView.draw(canvas)
        canvas.restore()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchEnabled) return false
        val set = dataSet() ?: return false
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            val nearest: Entry = set.entries.minByOrNull { Math.abs(screenX(set, it.x) - event.x) } ?: return true
            if (set.isHighlightEnabled) {
                val h = Highlight(nearest.x, nearest.y, 0)
                highlighted = h
                invalidate()
                listener?.onValueSelected(nearest, h)
            }
            performClick()
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
