package com.pritara.android.screens.searches

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.Fragment

/**
 * The "upgrade" link at the end of a list's plan-limit notice (kind 1 the calls list, kind 3 the
 * search results). Both open the web app, where the plan is upgraded.
 */
class UpgradeLinkSpan(private val fragment: Fragment, private val kind: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        // The web app's host is the API host without "-api", and without the trailing slash.
        val url = "https://app-api.example/".replace("-api", "", true).trimEnd('/')
        // If the fragment is no longer attached to an activity, the click does nothing.
        fragment.activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
