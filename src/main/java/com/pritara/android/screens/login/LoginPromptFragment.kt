/*
 * Shows the login splash screen and lets the user move on to the next carousel page. onCreateView
 * inflates the layout, checks that nine children are present in a fixed order, and keeps only the
 * root and the sign button in FontRequestHolder. onViewCreated then wires that button to
 * LoginClickListener2 with kind 1, which posts LoginNextScreen through postEvent rather than
 * changing pages itself.
 */
package com.pritara.android.screens.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.pritara.android.R
import com.pritara.android.screens.base.BaseFragment
import holder.FontRequestHolder

class LoginPromptFragment :
    BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: FontRequestHolder? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_login_splash, group, false)
        // missingId tracks the most recent lookup, so the exception names the first child that is
        // absent; for example, if login_next_textView is missing, the earlier checks pass and the
        // message names that ID.
        var missingId = R.id.login_app_logo_imageview
        if ((ViewBindings.findChildViewById(view, R.id.login_app_logo_imageview) as ImageView?) != null) {
            missingId = R.id.login_app_name_textview
            if ((ViewBindings.findChildViewById(view, R.id.login_app_name_textview) as TextView?) != null) {
                missingId = R.id.login_app_title_textview
                if ((ViewBindings.findChildViewById(view, R.id.login_app_title_textview) as TextView?) != null) {
                    missingId = R.id.login_next_imageView
                    if ((ViewBindings.findChildViewById(view, R.id.login_next_imageView) as ImageView?) != null) {
                        missingId = R.id.login_next_textView
                        if ((ViewBindings.findChildViewById(view, R.id.login_next_textView) as TextView?) != null) {
                            missingId = R.id.login_sign_textView
                            // Unlike the other children, this lookup result is kept because the
                            // binding takes it.
                            val login_sign_textView =
                                (ViewBindings.findChildViewById(view, R.id.login_sign_textView) as Button?)
                            if (login_sign_textView != null) {
                                missingId = R.id.tos_textview
                                if ((ViewBindings.findChildViewById(view, R.id.tos_textview) as ImageView?) != null) {
                                    missingId = R.id.login_tos_name_textview
                                    if ((ViewBindings.findChildViewById(view, R.id.login_tos_name_textview) as TextView?) != null) {
                                        missingId = R.id.login_tos_title_textview
                                        if ((ViewBindings.findChildViewById(view, R.id.login_tos_title_textview) as TextView?) != null) {
                                            // The root is cast to ConstraintLayout only after
                                            // every child check has passed.
                                            val layout = view as ConstraintLayout
                                            binding = FontRequestHolder(
                                                layout,
                                                login_sign_textView
                                            )
                                            return layout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown when any lookup returns null, in which case no binding is set.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no views after they are destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Relies on onCreateView having set binding; the !! throws if the view was not built.
        val signButton = binding!!.b as Button

        signButton.setOnClickListener(LoginClickListener2(this, 1))
    }
}
