/*
 * Shows the pair's second value in the dateTime label as a rounded-up percentage.
 */
package com.pritara.android.screens.meetings.details

import com.pritara.android.R
import kotlin.math.ceil

fun DetailsFragment.showChangeMenuRequestProgress(pair: Pair<String, Float?>) {
	// A null or negative progress leaves the label unchanged.
	pair.second?.let { progress ->
		if (progress >= 0) {
			binding!!.dateTime.text = getString(R.string.downloading_video) + " " + ceil(progress).toInt() + "%"
		}
	}
}
