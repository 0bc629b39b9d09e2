/*
 * Computes window metrics and also acts as a WindowBoundsProvider whose bounds come from the
 * WindowManager's current window metrics. computeWindowMetrics pairs those bounds with the
 * activity's resource display density and ignores its helper argument. computeMetrics takes bounds
 * from WindowBoundsProvider.getInstance() and density from the DensityCompatHelper passed in.
 */
package app.window

import android.app.Activity
import android.graphics.Rect
import android.view.WindowManager
import androidx.fragment.app.G_2
import androidx.window.core.Bounds
import androidx.window.layout.WindowMetrics

class WindowMetricsCalculator : WindowBoundsProvider,
    WindowMetricsComputer {

    override fun computeWindowMetrics(
        activity: G_2,
        densityCompatHelper: DensityCompatHelper,
    ): WindowMetrics {
        val windowMetrics =
            activity.getSystemService(WindowManager::class.java).currentWindowMetrics
        val density = activity.resources.displayMetrics.density
        return WindowMetrics(windowMetrics.bounds, density)
    }
    override fun getWindowBounds(activity: Activity): Rect = activity.getSystemService(WindowManager::class.java).currentWindowMetrics.bounds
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
        val DEFAULT = WindowMetricsCalculator()
        val COMPAT = WindowMetricsCalculator()
    }


}
