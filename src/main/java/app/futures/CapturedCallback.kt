/*
 * Adapts three captured values into two callbacks: as a Media3 Consumer it forwards a
 * downstream-format-changed event to a MediaSourceEventListener, and as a popup-menu listener it
 * handles the copy and add-comment items of a transcript row. Both overrides cast the same three
 * constructor fields to different types. An instance therefore works only through the override
 * whose casts match its constructor arguments; any other cast throws ClassCastException at call
 * time.
 */
package app.futures

import androidx.credentials.ToastUtils
import android.content.ClipData
import android.content.ClipboardManager
import android.view.MenuItem
import androidx.media3.common.Player.Listener
import androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector.Parameters
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import trackselection.TrackInfoFactory
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.common.util.Consumer
import com.pritara.android.R
import com.pritara.android.screens.entities.TranscriptEntity
import com.pritara.android.screens.enums.TabType
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.details.transcript.TranscriptFragment

/**
 * Bundles several small callbacks; each override reads the three captured values as its own types.
 */
class CapturedCallback(val captured0: Any?, val captured1: Any?, val captured2: Any?) :
    Consumer<Any>,
    OnMenuItemClickListener {

    /**
     * The window index comes from the dispatcher in captured0; the period id may be null and is
     * passed through unchanged with the load data.
     */
    override fun accept(value: Any) {
        val listHolder = captured0 as MediaSourceEventListener.EventDispatcher
        val periodId = captured1 as MediaPeriodId?
        val loadData = captured2 as MediaLoadData
        (value as MediaSourceEventListener).onDownstreamFormatChanged(listHolder.windowIndex, periodId, loadData)
    }

    /**
     * menuItem must be non-null, since the !! below throws otherwise.
     */
    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        val transcriptFragment = captured0 as TranscriptFragment
        val transcriptEntity = captured1 as TranscriptEntity
        val itemIndex = captured2 as Int?

        val itemId = menuItem!!.getItemId()
        // The copy step skips the clip when the fragment has no clipboard manager, but still shows
        // the copied toast and consumes the click.
        if (itemId == R.id.btnCopyDescription) {
            val clipboardManager: ClipboardManager? = transcriptFragment.clipboardManager
            clipboardManager?.setPrimaryClip(ClipData.newPlainText("transcript_text", transcriptEntity.transcript))
            ToastUtils.showToast(transcriptFragment.requireContext(), transcriptFragment.getString(R.string.toast_text_copied))
            return true
        }
        // Any item other than copy or add-comment returns false, so the popup menu goes on
        // handling it.
        if (itemId != R.id.btnAddComment) return false
        // Add-comment posts a tab change to the comments tab for this row index (which may be
        // null), carrying the fragment's playFlow.
        transcriptFragment.postEvent(
            BusEvent.ChangeTab(
                itemIndex,
                TabType.COMMENTS,
                transcriptFragment.playFlow
            )
        )
        return true
    }
}
