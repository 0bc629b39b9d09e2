package com.pritara.android.screens.meetings

import android.Manifest
import android.content.ComponentName
import android.view.View
import com.pritara.android.R
import com.pritara.android.screens.PritaraFragment
import com.pritara.android.screens.ScreenTest
import com.pritara.android.screens.tap
import com.pritara.android.screens.meetings.record.RecordFragment
import com.pritara.android.screens.meetings.record.RecordingService
import com.pritara.android.screens.meetings.upload.PendingFileViewHolder
import com.pritara.android.screens.meetings.upload.PendingFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.allViews
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Recording a meeting in the app and uploading it: the recording service, then the upload worker. */
class RecordUploadTest : ScreenTest() {

    /**
     * Signs in, lets the microphone be used, opens the record dialog from the meetings screen's
     * second button and waits until the service records. The system binds the dialog to the
     * manifest's RecordingService, as Android does.
     */
    private fun startRecording(): Pair<RecordFragment, RecordingService> {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        val (dialog, service) = openRecorder()
        settle { service.recordingState == 1 }
        return dialog to service
    }

    /** Opens the record dialog, bound to its service, and lets the dialog's start delay pass. */
    private fun openRecorder(): Pair<RecordFragment, RecordingService> {
        signIn("ana")
        val service = Robolectric.buildService(RecordingService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, RecordingService::class.java), service.onBind(null))
        freshWorkManager()
        networkAvailable()
        launchTo<PritaraFragment>()
        settle { activity.findViewById<View>(R.id.secondMenu).visibility == View.VISIBLE }
        tap(activity.findViewById<View>(R.id.secondMenu))
        settle { (activity.supportFragmentManager.findFragmentByTag(RecordFragment::class.java.name) as? RecordFragment)?.serviceConnection != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag(RecordFragment::class.java.name) as RecordFragment
        // The dialog gives the service a moment before it starts the recorder.
        advance(1000)
        return dialog to service
    }

    @After
    fun restoreLimit() {
        server.store.org["upload_limit_minutes"] = 600L
    }

    /** Stops the recording, gives it the shadowed microphone's [sound] and a name, and taps upload. */
    private fun stopAndUpload(dialog: RecordFragment, service: RecordingService, sound: ByteArray, name: String): File {
        val b = dialog.binding!!
        tap(b.tagList)
        val file = File(service.meetingId!!)
        file.writeBytes(sound)
        b.thumbnail.setText(name)
        tap(b.inputLayout)
        return file
    }

    @Test
    fun aRecordedMeetingIsUploadedAndTheServerKeepsIt() {
        val (dialog, service) = startRecording()
        val b = dialog.binding!!
        assertEquals(View.VISIBLE, b.tagList.visibility)
        assertEquals(View.VISIBLE, b.email.visibility)

        // Stop: the file is offered for upload under its own name.
        tap(b.tagList)
        assertEquals(3, service.recordingState)
        val path = service.meetingId!!
        assertTrue(b.title.text.endsWith(File(path).name))
        assertEquals(View.VISIBLE, b.inputLayout.visibility)
        assertTrue(!b.inputLayout.isEnabled)
        // The shadowed recorder writes no sound; these bytes are what the microphone gave.
        val sound = ByteArray(48_000) { (it % 251).toByte() }
        File(path).writeBytes(sound)

        b.thumbnail.setText("Standup with Ben")
        assertTrue(b.inputLayout.isEnabled)
        tap(b.inputLayout)

        settle(30_000) { server.store.meetings.values.any { it["subject"] == "Standup with Ben" } }
        val meeting = server.store.meetings.values.first { it["subject"] == "Standup with Ben" }
        assertArrayEquals(sound, server.store.objects[meeting["object_key"]])
        assertEquals("audio", meeting["media"])
        assertEquals("true", lastRequest("/api/v1/meeting_upload/").params()["recorded_using_pritara"])
        settle { !dialog.isAdded }
        assertEquals(app.getString(R.string.dn), ShadowToast.getTextOfLatestToast())
        // A recording is removed from the phone once the server has it.
        settle { !File(path).exists() }
    }

    @Test
    fun aRecordingTheServerRefusedWaitsAmongPendingUploadsAndIsSentAgain() {
        server.store.org["upload_limit_minutes"] = 0L
        val (dialog, service) = startRecording()
        val sound = ByteArray(16_000) { 7 }
        val file = stopAndUpload(dialog, service, sound, "Refused call")

        // The plan's minutes are used up: the dialog says so, and the file stays on the phone.
        settle(20_000) { dialog.binding!!.uploadFailed.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.di6), dialog.binding!!.uploadFailed.text.toString())
        assertTrue(!dialog.binding!!.inputLayout.isEnabled)
        assertTrue(file.exists())
        tap(dialog.binding!!.tabs.closeIcon)
        settle { !dialog.isAdded }

        // The top bar counts it; its list shows it, ready to be sent (not queued).
        val badge = activity.findViewById<TextView>(R.id.pendingUploads)
        assertEquals(View.VISIBLE, badge.visibility)
        server.store.org["upload_limit_minutes"] = 600L
        tap(activity.findViewById<View>(R.id.uploadSubmit))
        fun pending() = activity.supportFragmentManager.findFragmentByTag(PendingFragment::class.java.name) as PendingFragment?
        settle { pending()?.viewModel?.pendingFiles?.value?.isNotEmpty() == true }
        val recycler = pending()!!.requireView().allViews.filterIsInstance<RecyclerView>().first()
        settle { recycler.findViewHolderForAdapterPosition(0) != null }
        val row = (recycler.findViewHolderForAdapterPosition(0) as PendingFileViewHolder).binding
        assertEquals(file.name, row.nameText.text.toString())
        assertEquals(View.GONE, row.queuedLabel.visibility)

        tap(row.uploadIcon)
        settle { pending() == null }
        settle(30_000) { server.store.meetings.values.any { it["subject"] == file.name } }
        val meeting = server.store.meetings.values.first { it["subject"] == file.name }
        assertArrayEquals(sound, server.store.objects[meeting["object_key"]])
        settle { ShadowToast.getTextOfLatestToast() == app.getString(R.string.items_uploaded) }
        assertEquals(View.GONE, badge.visibility)
    }

    @Test
    fun withoutTheMicrophoneNothingIsRecorded() {
        val (dialog, service) = openRecorder()
        // The system asks the user, who refuses the microphone.
        settle { shadowOf(activity).lastRequestedPermission != null }
        val ask = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.RECORD_AUDIO in ask.requestedPermissions)
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
            IntArray(ask.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_DENIED })
        settle { ShadowToast.getLatestToast() != null }

        assertEquals(app.getString(R.string.error_no_permission_found), ShadowToast.getTextOfLatestToast())
        assertEquals(0, service.recordingState)
        assertEquals(View.GONE, dialog.binding!!.tagList.visibility)
    }
}
