/*
 * Runs a follow-up action once a result is passed in, with kind choosing the action. Kind 0
 * deletes a pending recording on disk and drops it from the pending list, kind 1 removes an entry
 * from a playlist, and any other kind adds an item to a playlist. Each action runs only when the
 * result is true. The fragment and payload must be the types the chosen branch casts them to, or
 * the cast throws.
 */
package com.pritara.android.screens.meetings.upload

import androidx.credentials.ToastUtils
import androidx.fragment.app.Fragment
import com.pritara.android.R
import com.pritara.android.crashlytics.Failed
import com.pritara.android.screens.entities.PendingFile
import com.pritara.android.screens.entities.PlaylistContentEntity
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.playlists.PlaylistContentFragment
import com.pritara.android.screens.playlists.PlaylistItem
import com.pritara.android.screens.playlists.PlaylistState
import com.pritara.android.screens.playlists.add.to.AddToFragment
import java.io.File
import java.io.Serializable
import timber.log.Timber

class PendingCallback : (Any?) -> Any {

    val kind: Int
    val fragment: Fragment
    val position: Int
    val payload: Any

    constructor(fragment: Fragment, position: Int, payload: Serializable, kind: Int) {
        this.kind = kind
        this.fragment = fragment
        this.position = position
        this.payload = payload
    }

    /**
     * This constructor always builds the add-to-playlist case, with the playlist item as payload.
     */
    constructor(fragment: AddToFragment, item: PlaylistItem, position: Int) {
        this.kind = 2
        this.fragment = fragment
        this.payload = item
        this.position = position
    }

    override fun invoke(result: Any?): Any {
        when (kind) {
            0 -> {
                val pendingFragment = fragment as PendingFragment
                val pendingFile = payload as PendingFile
                // result is cast to Boolean, so a null result throws here; false leaves everything
                // unchanged.
                if (result as Boolean) {
                    val viewModel = pendingFragment.viewModel
                    val files = viewModel.pendingFiles
                    val path = pendingFile.path
                    var deleted = false
                    // A blank path, a missing file, a failed delete or a caught exception all
                    // leave deleted false, which leads to the error toast below.
                    if (!path.isBlank()) {
                        val file = File(path)
                        try {
                            if (file.exists()) {
                                deleted = file.delete()
                            }
                        } catch (e: Exception) {
                            Timber.e(Failed("UnableToDeleteFile", e))
                        }
                    }
                    if (deleted) {
                        val list = files.value
                        if (list != null) {
                            val updated = list.toMutableList()
                            // position must still be the file's index in the current list, or
                            // removeAt throws; the list is copied so that LiveData is given a new
                            // value instead of being changed in place.
                            updated.removeAt(position)
                            files.value = updated
                        }
                    }
                    if (deleted) {
                        // After a successful delete, other listeners learn of the change through
                        // the event bus.
                        pendingFragment.eventBus.post(BusEvent.UpdatePendingUploads)
                    } else {
                        val context = pendingFragment.requireContext()
                        val message = pendingFragment.getString(R.string.unable_to_delete_video_audio)
                        ToastUtils.showToast(context, message)
                    }
                }
                return Unit
            }
            1 -> {
                val playlistContentFragment = fragment as PlaylistContentFragment
                val playlistContentEntity = payload as PlaylistContentEntity
                if (result as Boolean) {
                    val viewModel = playlistContentFragment.viewModel
                    // The view model gets both the row position and the entity uuid.
                    viewModel.removeFromPlaylist(position, playlistContentEntity.uuid)
                }
                return Unit
            }
            else -> {
                val addToFragment = fragment as AddToFragment
                val playlistState = payload as PlaylistState
                if (result as Boolean) {
                    val targetUuid = addToFragment.targetUuid
                    // Without a target uuid nothing is added, even when the result is true.
                    if (targetUuid != null) {
                        val viewModel = addToFragment.viewModel
                        val snippetUuid = addToFragment.snippetUuid
                        // The payload is cast down to PlaylistItem so its entity uuid can be read.
                        val entityUuid = (playlistState as PlaylistItem).entity.uuid
                        viewModel.addToPlaylist(position, targetUuid, entityUuid, snippetUuid, true)
                    }
                }
                return Unit
            }
        }
    }
}
