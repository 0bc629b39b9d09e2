// Stand-in for MPAndroidChart's XAxis (not served by the Maven registry): the extra room kept
// before the first and after the last entry, in x units.
package com.github.mikephil.charting.components

class XAxis : ComponentBase() {
    var spaceMin: Float = 0f
    var spaceMax: Float = 0f
}
