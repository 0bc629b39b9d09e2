/*
 * Adapts one function-typed callback into four RecordFragment actions, picked by the type code
 * fixed at construction. Code 0 takes a Boolean and, when it is true, stops the bound service's
 * recorder and dismisses the fragment. Codes 1, 2 and any other value take a Long and show it as a
 * formatted timestamp in the fragment's note view.
 */
package com.pritara.android.screens.meetings.record

import android.view.View
import com.google.android.play.core.ktx.MiscUtils

/**
 * Callback for [RecordFragment] whose action is chosen by [type].
 */
class RecordFragmentCallback(
    val fragment: RecordFragment, val type: Int
) : Function1<Any?, Any?> {

    /**
     * The argument is cast without a check, so a value of the wrong type for the chosen code
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> handleRadioSelection(fragment, p1 as Boolean)
            1 -> handlePauseRecording(fragment, p1 as Long)
            2 -> handleResumeRecording(fragment, p1 as Long)
            else -> handleProgressTick(fragment, p1 as Long)
        }
    }

    private fun handleProgressTick(fragment: RecordFragment, progress: Long) {
        // binding!! throws if the view binding is null, so ticks must only arrive while the
        // fragment's view exists.
        fragment.binding!!.note.visibility = View.VISIBLE
        fragment.binding!!.note.text = MiscUtils.formatTimestamp(progress.toInt(), true)
    }

    private fun handleResumeRecording(fragment: RecordFragment, progress: Long) {
        fragment.binding!!.note.visibility = View.VISIBLE
        fragment.binding!!.note.text = MiscUtils.formatTimestamp(progress.toInt(), true)
    }

    private fun handlePauseRecording(fragment: RecordFragment, progress: Long) {
        fragment.binding!!.note.visibility = View.VISIBLE
        fragment.binding!!.note.text = MiscUtils.formatTimestamp(progress.toInt(), true)
    }

    private fun handleRadioSelection(fragment: RecordFragment, option: Boolean) {
        if (option) {
            // A null result code is passed on, and dismissal happens even if no service is
            // connected.
            fragment.serviceConnection?.service?.stopRecorder(null)
            fragment.dismiss()
        }
    }
}
