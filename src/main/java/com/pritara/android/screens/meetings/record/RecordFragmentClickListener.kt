/*
 * Handles the record screen's button clicks, picking the action from the type given at
 * construction: 1 asks for permissions or starts, 0 closes or asks to discard, 2 stops the
 * recorder, and any other value queues an upload. The upload path reads the recording path from
 * the bound service, locks the form, then enqueues a WorkManager request that carries the form
 * values and file details, keyed by the file name. Every branch reads the fragment's binding with
 * !!, so a click that arrives after the binding is cleared throws.
 */
package com.pritara.android.screens.meetings.record

import android.view.View
import androidx.core.net.toUri
import androidx.credentials.ToastUtils
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.pritara.android.R
import com.pritara.android.screens.entities.OutcomeEntity
import com.pritara.android.screens.entities.PurposeEntity
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.upload.UploadWorker
import dialogs.ConfirmDialog
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.text.trim

/**
 * One instance is made for each button, and `type` fixes which branch of onClick that button runs.
 */
class RecordFragmentClickListener(
    val recordFragment: RecordFragment, val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            1 -> recordFragment.requestPermissionsOrStart()

            0 -> {
                // the service sets state 1 while recording
                val serviceBound = recordFragment.serviceConnection?.run {
                    val state = service.recordingState
                    state == 1 ||
                            state == 2
                } ?: false
                if (serviceBound) {
                    // The dialog is kept in `subscription`, and RecordFragmentCallback with mode 0
                    // handles the user's answer.
                    recordFragment.subscription = ConfirmDialog(
                        recordFragment.requireContext(), title = recordFragment.getString(R.string.text_discard_title), message = recordFragment.getString(R.string.text_discard),
                        negativeText = recordFragment.getString(R.string.text_discard_keep), positiveText = recordFragment.getString(R.string.text_ok),
                        listener = RecordFragmentCallback(recordFragment, 0)
                    )
                    recordFragment.subscription?.show()

                }
                else recordFragment.dismiss()
            }

            // Does nothing when no service is connected.
            2 -> recordFragment.serviceConnection?.service?.stopRecorder(null)


            else -> {
                // meetingId is the recording path that RecordPermissionCallback sets when
                // recording starts. If it is null, or there is no connection or service, the click
                // does nothing. Inside this block, `this` is that path.
                recordFragment.serviceConnection?.service?.meetingId?.run {
                    if (recordFragment.isNameFilled()) {
                        val file = File(this)

                        // The form is locked and the action row hidden before the work is queued.
                        // Only the offline branch below shows the row again, with a message.
                        recordFragment.binding!!.inputLayout.isEnabled = false
                        recordFragment.binding!!.actionRow.visibility = View.GONE
                        recordFragment.binding!!.root.clearFocus()
                        recordFragment.binding!!.root.isEnabled = false

                        // If a tag is missing or holds another type, the value is null, and the
                        // matching purpose or outcome input is sent as null.
                        val purpose = recordFragment.binding!!.firstName.tag as? PurposeEntity
                        val outcome = recordFragment.binding!!.lastName.tag as? OutcomeEntity
                        val notes = recordFragment.binding!!.thumbnail.text?.toString()


                        // Takes the text after the last separator, so "/x/recordings/123.mp4"
                        // gives "123.mp4". If there is no separator, lastIndexOf returns -1, so
                        // the start index is 0 and the whole path is kept.
                        val fileName = substring(lastIndexOf(File.separator) + 1, length)
                        // Offline, the user sees a pending message and pending uploads are
                        // refreshed. The request is still queued and waits for its CONNECTED
                        // constraint.
                        if (!recordFragment.dataStore.hasNetwork) {
                            recordFragment.binding!!.actionRow.visibility = View.VISIBLE
                            recordFragment.eventBus.post(BusEvent.UpdatePendingUploads)
                            recordFragment.binding!!.actionRow.text  = recordFragment.getString(R.string.process_note_message)
                        }


                        // The request runs expedited while quota allows, otherwise as normal work.
                        // Retries back off exponentially, starting from 10 seconds.
                        val uploadRequest = OneTimeWorkRequestBuilder<UploadWorker>()
                            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                            .setConstraints(
                                Constraints.Builder()
                                    .setRequiredNetworkType(NetworkType.CONNECTED)
                                    .build()
                            )
                            .setInputData(
                                workDataOf(
                                    "EXTRA_UUID" to recordFragment.meetingUuid,
                                    "EXTRA_NAME" to notes,
                                    "EXTRA_EMAIL" to recordFragment.uploadViewModel.userEmail,
                                    "EXTRA_SIZE" to file.length(),
                                    "MIME_TYPE" to "audio/mpeg",
                                    "PATH_URI" to file.toUri().toString(),
                                    "EXTRA_PURPOSE" to purpose?.purposeUuid?.trim(),
                                    "EXTRA_OUTCOME" to outcome?.outcomeUuid?.trim(),
                                    "FROM_RECORDING" to true,
                                    "FILE_NAME" to fileName
                                )
                            )
                            .addTag(recordFragment.requireContext().getString(R.string.upload_audio_tag))
                            .setBackoffCriteria(
                                BackoffPolicy.EXPONENTIAL,
                                10L,
                                TimeUnit.SECONDS
                            ).build()

                        // Because the file name is the unique work name and KEEP is used, a repeat
                        // tap while that upload is still unfinished is ignored rather than queued
                        // again.
                        WorkManager.getInstance(recordFragment.requireContext())
                            .enqueueUniqueWork(
                                fileName.trim(),
                                ExistingWorkPolicy.KEEP,
                                uploadRequest
                            )

                    } else ToastUtils.showToast(recordFragment.requireContext(),
                        if(!recordFragment.isNameFilled()) recordFragment.getString(R.string.error_name_empty)
                        else recordFragment.getString(R.string.error_notes_empty))
                }
            }
        }
    }
}
