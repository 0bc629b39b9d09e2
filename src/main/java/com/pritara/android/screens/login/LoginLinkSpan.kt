/*
 * Clickable span for the login screen's legal text: kind 0 opens the terms page and any other kind
 * opens the privacy page, both through LoginFragment.openWebDialog with a title and URL from
 * string resources, and both are drawn the same way.
 */
package com.pritara.android.screens.login

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.pritara.android.R

class LoginLinkSpan(
    private val fragment: LoginFragment,
    private val kind: Int,
) : ClickableSpan() {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                LoginFragment.openWebDialog(
                    fragment,
                    fragment.getString(R.string.terms),
                    fragment.getString(R.string.url_terms)
                )
            }
            else -> {
                LoginFragment.openWebDialog(
                    fragment,
                    fragment.getString(R.string.privacy),
                    fragment.getString(R.string.url_privacy)
                )
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (kind) {
            0 -> {
                // Keeps the default link styling from super, then drops the underline and sets the
                // color; requireContext throws if the fragment is detached when the span is drawn.
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.setColor(fragment.requireContext().getColor(R.color.blue_500))
            }
            else -> {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.setColor(fragment.requireContext().getColor(R.color.blue_500))
            }
        }
    }
}
