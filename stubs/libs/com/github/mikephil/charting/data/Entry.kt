// Stand-in for MPAndroidChart's Entry (not served by the Maven registry): one point of a data
// set, with any extra data the app attaches to it.
package com.github.mikephil.charting.data

open class Entry(var x: Float, var y: Float, var data: Any? = null)
