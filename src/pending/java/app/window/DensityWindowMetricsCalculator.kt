/*
 * Computes window metrics in three ways. computeWindowMetrics and get read the WindowManager's
 * current window metrics for bounds and density, and computeWindowMetrics ignores its helper
 * argument. computeMetrics instead takes bounds from WindowBoundsProvider.getInstance() and
 * density from the DensityCompatHelper passed in. Because the class is itself a
 * DensityCompatHelper, an instance can serve as that argument.
 */
package app.window

import android.app.Activity
import android.view.WindowManager
import androidx.fragment.app.G_2
import androidx.window.core.Bounds
import androidx.window.layout.WindowMetrics

class DensityWindowMetricsCalculator: DensityCompatHelper,
    WindowMetricsComputer {

    override fun computeWindowMetrics(
        activity: G_2,
        densityCompatHelper: DensityCompatHelper,
    ): WindowMetrics {
        val windowMetrics =
            activity.getSystemService(WindowManager::class.java).currentWindowMetrics
        return WindowMetrics(windowMetrics.bounds, windowMetrics.density)
    }

    override fun get(activity: Activity): Float {
        val windowMetrics =
            activity.getSystemService(WindowManager::class.java).currentWindowMetrics
        val density = windowMetrics.density
        return density
    }

    override fun computeMetrics(
        activity: Activity,
        densityCompatHelper: DensityCompatHelper,
    ): WindowMetrics {
        val bounds = Bounds(WindowBoundsProvider.getInstance().getWindowBounds(activity))
        val density = densityCompatHelper.get(activity)
        return WindowMetrics(bounds, density)
    }

    companion object {
        /**
         * DEFAULT and COMPAT are two separate instances built the same way.
         */
        val DEFAULT = DensityWindowMetricsCalculator()
        val COMPAT = DensityWindowMetricsCalculator()
    }


}
