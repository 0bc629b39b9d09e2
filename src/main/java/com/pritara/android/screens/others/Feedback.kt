package com.pritara.android.screens.others

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.pritara.android.R

/**
 * Opens the user's mail app on a new feedback message; onUnavailable runs when no app can send
 * mail.
 */
fun Context.sendFeedback(onUnavailable: () -> Unit) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
        putExtra(Intent.EXTRA_SUBJECT, getString(R.string.pritara_feedback_description))
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        onUnavailable()
    }
}
