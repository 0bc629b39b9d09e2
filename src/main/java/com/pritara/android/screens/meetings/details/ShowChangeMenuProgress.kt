/*
 * Writes download progress into the dateTime label as a rounded-up percentage.
 */
package com.pritara.android.screens.meetings.details

import com.pritara.android.R
import kotlin.math.ceil

fun DetailsFragment.showChangeMenuProgress(progress: Float) {
	// Negative values leave the label unchanged; 42.1 shows as 43%.
	if (progress >= 0) {
		binding!!.dateTime.text = getString(R.string.downloading_video) + " " + ceil(progress).toInt() + "%"
	}
}
