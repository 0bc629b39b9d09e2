// Stand-in for MPAndroidChart's Description (not served by the Maven registry).
package com.github.mikephil.charting.components

class Description : ComponentBase()
