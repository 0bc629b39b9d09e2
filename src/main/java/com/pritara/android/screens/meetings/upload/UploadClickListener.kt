/*
 * Routes clicks on the upload screen by an integer action code: 0 dismisses the fragment, 1 opens
 * the file picker, 2 opens it only when the clicked view's tag matches a string resource, and any
 * other code starts an upload. The upload path reads the fragment's chosen file, upload URL and
 * description, plus the purpose and outcome entities kept as view tags. It then locks the form and
 * enqueues a WorkManager job for UploadWorker that carries these values as input data. If any
 * precondition fails, a toast shows the first failing check instead.
 */
package com.pritara.android.screens.meetings.upload

import android.view.View
import androidx.credentials.ToastUtils
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.pritara.android.screens.entities.OutcomeEntity
import com.pritara.android.screens.entities.PurposeEntity
import java.util.concurrent.TimeUnit

class UploadClickListener(
    private val fragment: UploadFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.dismiss()
            1 -> fragment.selectFile()
            2 -> {
                val status = view.tag as? String
                // A null or blank tag never matches, so the picker opens only for the exact
                // resource text.
                if (!status.isNullOrBlank() && status == fragment.getString(2131886936)) {
                    fragment.selectFile()
                }
            }
            else -> {
                val uri = fragment.fileUri
                val uploadUrl = fragment.uploadUrl

                // canUpload is compared with true, so a null flag blocks the upload just like
                // false.
                if (uri != null && uploadUrl != null && uploadUrl.canUpload == true && fragment.isDescriptionFilled()) {
                    val binding = fragment.binding!!

                    // Locking the button and inputs before enqueueing keeps the form from being
                    // edited or submitted again while the job is pending.
                    binding.submitButton.isEnabled = false
                    binding.cancelText.visibility = View.GONE
                    binding.statusText.isEnabled = false
                    binding.inputLayout.clearFocus()
                    binding.inputLayout.isEnabled = false

                    // A tag that is missing or of another type gives null here, so the matching
                    // uuid entry in the input data is null.
                    val purposeObj = binding.sideText.tag as? PurposeEntity
                    val outcomeObj = binding.footerText.tag as? OutcomeEntity
                    val nameInput = binding.inputText.text?.toString()

                    // cancelText was just hidden, and it is shown again with a string resource
                    // message only when notifications are off.
                    if (!fragment.dataStore.notificationsEnabled) {
                        binding.cancelText.visibility = View.VISIBLE
                        binding.cancelText.text =
                            fragment.getString(2131887148)
                    }

                    // The request is enqueued below as unique work with KEEP, so report.pdf and
                    // report.mp4 both map to report, and the second is ignored while the first is
                    // unfinished.
                    val uploadRequest = OneTimeWorkRequestBuilder<UploadWorker>().run {
                        // If the app has no expedited quota left, the job still runs as ordinary
                        // work instead of being rejected.
                        setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                        setConstraints(
                            Constraints.Builder().run {
                                setRequiredNetworkType(NetworkType.CONNECTED)
                                build()
                            }
                        )
                        // Work Data holds only primitives and strings, so the Uri is passed as its
                        // string form; FROM_RECORDING is always false on this path.
                        setInputData(
                            workDataOf(
                                "EXTRA_SIZE" to fragment.fileSize,
                                "FILE_NAME" to fragment.fileName,
                                "MIME_TYPE" to fragment.mimeType,
                                "FROM_RECORDING" to false,
                                "EXTRA_NAME" to nameInput,
                                "PATH_URI" to uri.toString(),
                                "EXTRA_EMAIL" to fragment.viewModel.userEmail,
                                "EXTRA_PURPOSE" to purposeObj?.purposeUuid?.trim(),
                                "EXTRA_OUTCOME" to outcomeObj?.outcomeUuid?.trim()
                            )
                        )
                        addTag(fragment.requireContext().getString(2131886141))
                        // Retries wait 10 seconds first and the delay doubles on each later
                        // attempt, giving 10, 20, then 40 seconds.
                        setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
                        build()
                    }

                    // The unique work name is the file name without its extension
                    WorkManager.getInstance(fragment.requireContext())
                        .enqueueUniqueWork(
                            fragment.fileName.substringBeforeLast(".", fragment.fileName),
                            ExistingWorkPolicy.KEEP,
                            uploadRequest
                        )
                } else {
                    // The checks run in order, so a missing or disallowed upload URL is reported
                    // before an empty description; a null file Uri falls through to the last
                    // message.
                    val errorMsg: String = when {
                        uploadUrl?.canUpload != true -> fragment.getString(2131886658)
                        fragment.isDescriptionFilled().not() -> fragment.getString(2131886649)
                        else -> fragment.getString(2131887146)
                    }
                    ToastUtils.showToast(fragment.requireContext(), errorMsg)
                }
            }
        }
    }
}
