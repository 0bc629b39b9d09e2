package app.compat

import android.content.res.Resources
import android.os.Build
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Small helpers that the screens share: the running API level, dp to pixels on the screen's
 * density, and numbers rounded to a decimal pattern.
 */
object BuildVersion {

    /** True when the device runs API level [sdk] or newer, e.g. 33 for the Tiramisu bundle reads. */
    @JvmStatic
    fun isAtLeast(sdk: Int): Boolean = Build.VERSION.SDK_INT >= sdk

    /** [dp] density-independent pixels in pixels, rounded to the nearest pixel. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /**
     * [value] rounded to the decimals of [pattern], e.g. 3.46 with "#.#" gives 3.5. The pattern is
     * read with '.' as the decimal point whatever the locale, so the result always parses back.
     */
    @JvmStatic
    fun roundToFormat(value: Float, pattern: String): Float =
        DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(value).toFloat()

    /** [value] rounded to one decimal, as scores and durations are shown. */
    @JvmStatic
    fun normalize(value: Double): Double =
        DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US)).format(value).toDouble()
}

/** This many dp in pixels. */
val Int.dp: Int
    get() = BuildVersion.dpToPx(this)

fun Float.roundToFormat(pattern: String): Float = BuildVersion.roundToFormat(this, pattern)

fun Double.normalize(): Double = BuildVersion.normalize(this)

/** This number written with the decimals of [pattern], e.g. 1.25 with "#.#" gives "1.2". */
fun Float.format(pattern: String): String =
    DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(this)
