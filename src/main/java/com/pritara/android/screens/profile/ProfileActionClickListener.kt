/*
 * Dispatches a click on the profile screen to one action, chosen by the integer given at
 * construction. The action either dismisses the fragment, opens a web dialog with the privacy
 * policy or terms text, or shows a logout confirmation dialog. The dialog's answer goes to
 * LogoutConfirmListener, which calls the view model's logout only on a positive answer.
 */
package com.pritara.android.screens.profile

import android.view.View
import com.pritara.android.R
import dialogs.ConfirmDialog

class ProfileActionClickListener(
  private val fragment: ProfileFragment,
  private val action: Int,
) : View.OnClickListener {

  // action: 0 closes, 1 shows the privacy policy, 2 asks to log out, anything else shows the terms
  override fun onClick(v: View?) {
    when (action) {
      0 -> fragment.dismiss()
      1 ->
        fragment.showWebDialog(
          fragment.getString(R.string.txt_privacy),
          fragment.getString(R.string.lbl_policy),
        )
      2 -> {
        // The confirmation dialog is kept on the fragment as loadingDialog before it is shown.
        val dialog =
          ConfirmDialog(
            fragment.requireContext(),
            title = fragment.getString(R.string.lbl_logout),
            message = fragment.getString(R.string.txt_exit),
            positiveText = fragment.getString(R.string.sign_out),
            negativeText = fragment.getString(R.string.lbl_cancel),
            listener = LogoutConfirmListener(fragment),)
        fragment.loadingDialog = dialog
        dialog.show()
      }
      else ->
        fragment.showWebDialog(
          fragment.getString(R.string.lbl_terms_services),
          fragment.getString(R.string.lbl_terms),
        )
    }
  }
}
