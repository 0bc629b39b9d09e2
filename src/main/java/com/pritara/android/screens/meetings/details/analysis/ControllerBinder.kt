/*
 * Installs the fragment's MediaController once its controller future has completed. It resyncs the
 * bars for snippet meetings and otherwise leaves the player unchanged.
 */
package com.pritara.android.screens.meetings.details.analysis

import com.pritara.android.screens.enums.MeetingType
import androidx.media3.session.MediaController
import java.util.concurrent.ExecutionException

class ControllerBinder(val fragment: AnalysisFragment) : Runnable {
    override fun run() {
        // The controller future may not be assigned yet; that counts as not ready
        val future = try {
            fragment.controllerFuture
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        // A future that is not done, is cancelled or failed with an ExecutionException yields
        // null, and the fragment is left untouched.
        val audioPlayer = if (future != null && future.isDone) {
            if (!future.isCancelled) {
                try {
                    future.get() as MediaController
                } catch (e: ExecutionException) {
                    null
                }
            } else {
                null
            }
        } else {
            null
        }

        if (audioPlayer != null) {
            fragment.player = audioPlayer
            // The bars are synchronized only for SNIPPET meetings, and only after the player is
            // set.
            if (fragment.meetingType == MeetingType.SNIPPET) {
                fragment.synchronizeBars()
            }
        }
    }
}
