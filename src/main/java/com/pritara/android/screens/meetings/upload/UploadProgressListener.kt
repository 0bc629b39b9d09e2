/*
 * Forwards upload progress fractions to the worker's notification as a whole percentage and to its
 * event bus, tagged with the upload key.
 */
package com.pritara.android.screens.meetings.upload

import com.pritara.android.screens.events.BusEvent

class UploadProgressListener(
    private val worker: UploadWorker,
    private val title: String,
    private val uploadKey: String?
) : Function1<Float, Unit> {

    override fun invoke(progress: Float) {
        // Values above 0.99999 are dropped; for example, 0.5 becomes 50 percent.
        if (progress <= 0.99999f) {
            worker.showProgressNotification((progress * 100).toInt(), title)
            worker.eventBus.post(BusEvent.ProgressChanged(progress, uploadKey))
        }
    }
}
