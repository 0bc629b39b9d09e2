/*
 * Draws a seek bar that ignores touch, with its track split into one coloured segment per speaker,
 * laid out left to right in list order. setSpeakers replaces the list and redraws. setMaxF sets
 * the scale that turns each duration into pixels. setLongest together with enableAlpha fades every
 * speaker whose duration differs from the longest. onDraw paints the track band, then the
 * segments, then lets the seek bar draw its own progress and thumb on top.
 */
package com.pritara.android.screens.customs.bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SeekBar
import androidx.core.graphics.ColorUtils
import com.pritara.android.R
import com.pritara.android.screens.entities.SpeakerEntity
import app.compat.BuildVersion
import kotlin.math.roundToInt
import androidx.appcompat.widget.AppCompatSeekBar

class MeetingBar(context: Context, attrs: AttributeSet?) :
    AppCompatSeekBar(context, attrs) {

    private val speakers = ArrayList<SpeakerEntity>()
    private val barPaint: Paint =
        Paint().apply {
            isAntiAlias = true
            isDither = false
            style = Paint.Style.FILL_AND_STROKE
        }
    private val trackPaint: Paint =
        Paint().apply {
            isAntiAlias = true
            isDither = false
            style = Paint.Style.FILL_AND_STROKE
        }
    private val minWidth = 1.0
    private val trackRect = RectF()
    private val segmentRect = RectF()

    // Track band of height 16 centred in a height of 66.
    private val trackTop = 66.0 / 2 - 16.0 / 2
    /**
     * With these numbers, trackTop is 25 and trackBottom is 41.
     */
    private val trackBottom = 16.0 / 2 + 66.0 / 2

    private var maxValue = 100.0
    private var highlight = false

    private var longest = 0.0

    /**
     * Segments narrower than this value are drawn as a line.
     */
    private val thinThreshold = 10.0

    /**
     * maxValue keeps the unrounded maximum for pixel scaling, while the seek bar's own max gets
     * the rounded integer.
     */
    fun setMaxF(f: Double) {
        this.maxValue = f
        max = f.roundToInt()
    }

    /**
     * Any listener passed in is dropped and null is registered instead, so no change callbacks
     * fire.
     */
    override fun setOnSeekBarChangeListener(l: SeekBar.OnSeekBarChangeListener?) {
        super.setOnSeekBarChangeListener(null)
    }

    fun setProgressValue(f: Double) {
        progress = f.roundToInt()
    }

    fun setCustomThumb(thumb: Drawable?) {
        setThumb(thumb)
    }

    fun setSpeakers(userList: List<SpeakerEntity>) {
        this.speakers.clear()
        this.speakers.addAll(userList)
        invalidate()
    }

    /**
     * Every touch is consumed without calling super, so the thumb cannot be dragged; progress
     * moves only through setProgressValue.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    public override fun onDraw(canvas: Canvas) {
        val m = minWidth
        val width: Double = getWidth().toDouble()
        if (this.speakers.isNotEmpty()) {
            trackPaint.color = context.getColor(R.color.stroke_color)
            trackRect.set(0f, trackTop.toFloat(), width.toFloat(), trackBottom.toFloat())
            canvas.drawRoundRect(
                trackRect,
                0f,
                0f,
                trackPaint
            )
            var previousRight = 0.0
            val speakerCount = speakers.size
            for ((index, speaker) in speakers.withIndex()) {
                val color = speaker.background
                barPaint.strokeWidth = 0f
                barPaint.color = if (color.isBlank())
                    context.getColor(R.color.stroke_color) else Color.parseColor(color)
                // A segment fades to alpha 75 of 255 only while highlight is on and its duration
                // is not exactly equal to longest.
                if (this.longest != speaker.duration && this.highlight) {
                    barPaint.color = ColorUtils.setAlphaComponent(barPaint.color, 75)
                }
                // right is the segment's width in pixels: if BuildVersion.normalize returns 25, a
                // width of 400 and a maxValue of 100 give 100 pixels. Widths below minWidth are
                // raised to 1.
                var right =
                    ((BuildVersion.normalize(
                        speaker.duration
                    )
                            * width) / this.maxValue)
                if (right < m) {
                    right = m
                }
                // Despite its name, currentLeft is the running sum of widths, that is, this
                // segment's right edge.
                val currentLeft = previousRight + right
                // The last segment always ends at the full width.
                val segmentRight =
                    if (index == speakerCount - 1 && (currentLeft != width || currentLeft > width)) {
                        width
                    } else {
                        currentLeft
                    }
                // A narrow segment becomes a vertical line at its right edge. With right 5,
                // minWidth 1, width 1000 and maxValue 100, the stroke is (5 − 1) × 1000 / 100 = 40
                // pixels. A width of exactly 1 keeps stroke 0, which Paint draws as a hairline.
                if (right < this.thinThreshold) {
                    if (right > m) {
                        val sw: Double = ((right - m) * width) / this.maxValue
                        barPaint.strokeWidth = sw.toFloat()
                    }
                    canvas.drawLine(
                        segmentRight.toFloat(),
                        trackTop.toFloat(),
                        segmentRight.toFloat(),
                        trackBottom.toFloat(),
                        barPaint
                    )
                } else {
                    val segStart = previousRight.toFloat() + (if (index == 0) 0f else 0f)
                    val segEnd = segmentRight.toFloat() - (if (index == speakerCount - 1) 0f else 0f)
                    segmentRect.set(segStart, trackTop.toFloat(), segEnd, trackBottom.toFloat())
                    canvas.drawRect(segmentRect, barPaint)
                }
                previousRight = segmentRight
            }
        }

        // super runs last, so the progress and thumb are drawn over the speaker segments.
        super.onDraw(canvas)
    }

    public fun setLongest(longest: Double) {
        this.longest = longest
    }

    /**
     * When on, every speaker but the longest one (setLongest) is drawn faded, so the longest
     * speaker stands out.
     */
    var enableAlpha: Boolean
        get() = highlight
        set(value) {
            highlight = value
            invalidate()
        }
}
