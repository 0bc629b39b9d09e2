// Stand-in for MPAndroidChart's Legend (not served by the Maven registry): its on/off switch and
// the placement enums the app's switch maps name.
package com.github.mikephil.charting.components

class Legend : ComponentBase() {
    enum class LegendOrientation { HORIZONTAL, VERTICAL }

    enum class LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    enum class LegendVerticalAlignment { TOP, CENTER, BOTTOM }
}
