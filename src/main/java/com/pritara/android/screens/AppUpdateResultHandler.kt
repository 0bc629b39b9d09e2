/*
 * Handles the outcome of the update flow's activity launch. When the outcome is not a success, it
 * records a cancel event and shows a confirm dialog whose listener is a mode-0 AdapterTask, so
 * closing the dialog reaches the activity's upgrade-dialog handler.
 */
package com.pritara.android.screens

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.pritara.android.R
import dialogs.ConfirmDialog

class AppUpdateResultHandler(val activity: PritaraActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // -1 is Activity.RESULT_OK, so any other code, failures included, takes this branch.
        if (result.resultCode != -1) {
            // the user canceled the app update, let's inform them
            activity.analytics.track("APP_UPGRADE_CANCELED")
            val title = activity.getString(R.string.app_upgrade_title)
            val message = activity.getString(R.string.app_upgrade_message)
            val button = activity.getString(R.string.app_upgrade_button)
            val listener = AdapterTask(activity)
            activity.modelDialog =
                ConfirmDialog(activity, title = title, message = message, positiveText = button, listener = listener)
            activity.modelDialog?.show()
        }
    }
}
