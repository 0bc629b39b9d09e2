package com.pritara.android.screens.meetings.upload

import com.pritara.android.screens.events.BusEvent
import kotlin.jvm.internal.Ref

class UploadProgressListener(
    private val worker: UploadWorker,
    private val elementRef: Ref.ObjectRef<String>,
    private val uploadKey: String
) : Function1<Float, Unit> {

    override fun invoke(progress: Float) {
        // Reports at completion (1.0) are skipped, so only partial progress updates the
        // notification and bus. For example, 0.456 shows as 45.
        if (progress <= 0.99999f) {
            val title = elementRef.element
            worker.showProgressNotification((progress * 100).toInt(), title)
            worker.eventBus.post(BusEvent.ProgressChanged(progress, uploadKey))
        }
    }
}
