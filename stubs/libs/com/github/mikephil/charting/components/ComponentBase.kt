// Stand-in for MPAndroidChart's ComponentBase (com.github.mikephil.charting, served only by
// JitPack, not by the Maven registry): the on/off switch shared by the chart's parts.
package com.github.mikephil.charting.components

open class ComponentBase {
    var isEnabled: Boolean = true
}
