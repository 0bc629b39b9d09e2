// Stand-in for MPAndroidChart's Highlight (not served by the Maven registry): the selected entry
// of a data set.
package com.github.mikephil.charting.highlight

class Highlight(val x: Float, val y: Float, val dataSetIndex: Int)
