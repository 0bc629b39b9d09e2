/*
 * Handles clicks for the manual-participant form, with one instance per button; the action number
 * given at construction decides whether a click dismisses the fragment or checks the form and asks
 * the fragment's view model to add the participant. It reads the form from the fragment's binding,
 * so a click after the binding is cleared throws on the non-null assertion.
 */
package com.pritara.android.screens.meetings.details.participants.add

import android.view.View
import androidx.credentials.ToastUtils
import com.pritara.android.R

class ManualParticipantClickListener(
    private val clickAction: Int,
    private val fragment: ManualParticipantFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any value other than CLOSE or CANCEL, including ADD, takes the save path.
        when (clickAction) {
            CLOSE, CANCEL -> fragment.dismiss()
            else -> {
                val email = fragment.binding!!.form.c.b.text?.toString()?.trim()?.lowercase()
                val name = fragment.binding!!.form.d.b.text?.toString()?.trim()
                val isNotifyChecked = fragment.binding!!.form.b.isChecked
                when {
                    // Both fields are required; otherwise tell the user which one is missing.
                    email.isNullOrBlank() || name.isNullOrBlank() -> when {
                        // A name with no email shows the invalid-email message, an email with no
                        // name shows the name-required one, and neither shows the combined
                        // message.
                        !name.isNullOrBlank() -> ToastUtils.showToast(fragment.requireContext(),
                            fragment.getString(R.string.str_invalid_email_error))
                        !email.isNullOrBlank() -> ToastUtils.showToast(fragment.requireContext(),
                            fragment.getString(R.string.str_name_required_error))
                        else -> ToastUtils.showToast(fragment.requireContext(),
                            fragment.getString(R.string.str_error_enter_name_and_email))
                    }
                    else -> fragment.uuid?.let {
                        fragment.viewModel.addParticipants(
                            uuid = it,
                            name = name,
                            email = email,
                            share = isNotifyChecked
                        )
                    }
                }
            }
        }
    }

    companion object {
        const val CLOSE = 0
        const val CANCEL = 1
        const val ADD = 2
    }
}
