// Stand-in for MPAndroidChart's YAxis (not served by the Maven registry): a fixed value range,
// or NaN to take the range from the data.
package com.github.mikephil.charting.components

class YAxis : ComponentBase() {
    var axisMinimum: Float = Float.NaN
    var axisMaximum: Float = Float.NaN
}
