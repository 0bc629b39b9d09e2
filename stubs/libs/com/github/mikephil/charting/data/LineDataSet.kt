// Stand-in for MPAndroidChart's LineDataSet (not served by the Maven registry): the entries of
// one line and how the line and its circles are drawn.
package com.github.mikephil.charting.data

class LineDataSet(values: List<Entry>, val label: String) {
    val entries: List<Entry> = ArrayList(values)
    var circleRadius: Float = 8f
    var lineWidth: Float = 1f
    var isHighlightEnabled: Boolean = true
    var highLightColor: Int = 0xFF000000.toInt()
    var color: Int = 0xFF8CEAFF.toInt()
    var circleColors: List<Int> = emptyList()
        private set
    var drawIcons: Boolean = true
        private set
    var drawValues: Boolean = true
        private set
    var drawCircleHole: Boolean = true
        private set

    val yMin: Float get() = entries.minOfOrNull { it.y } ?: 0f
    val yMax: Float get() = entries.maxOfOrNull { it.y } ?: 0f
    val xMin: Float get() = entries.minOfOrNull { it.x } ?: 0f
    val xMax: Float get() = entries.maxOfOrNull { it.x } ?: 0f

    fun setDrawIcons(enabled: Boolean) {
        drawIcons = enabled
    }

    fun setDrawValues(enabled: Boolean) {
        drawValues = enabled
    }

    fun setDrawCircleHole(enabled: Boolean) {
        drawCircleHole = enabled
    }

    fun setCircleColors(colors: List<Int>) {
        circleColors = ArrayList(colors)
    }
}
