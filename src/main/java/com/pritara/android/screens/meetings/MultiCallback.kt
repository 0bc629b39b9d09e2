/*
 * One class acts as pull-to-refresh listener, Glide header source and activity-result callback for
 * several screens. The integer kind picks the branch, and the stored target is cast to the type
 * that branch expects. A kind with no branch falls to that method's else branch; in onRefresh it
 * does nothing. A target that does not match its kind throws ClassCastException at the cast.
 * Activity results restore a player screen or start an upload, headers carry a cookie, and
 * refreshes clear and reload a list.
 */
package com.pritara.android.screens.meetings

import androidx.credentials.ToastUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.pritara.android.screens.entities.MeetingEntity
import com.pritara.android.screens.enums.ZoomMode
import com.pritara.android.screens.meetings.details.chapters.ChaptersFragment
import com.pritara.android.screens.meetings.details.participants.ParticipantFragment
import com.pritara.android.screens.meetings.details.participants.ParticipantViewModel
import com.pritara.android.screens.meetings.details.participants.add.AddParticipantFragment
import com.pritara.android.screens.meetings.details.types.TypeFragment
import com.pritara.android.screens.meetings.player.PlayerFragment
import com.pritara.android.screens.meetings.player.SnippetPlayerFragment
import com.pritara.android.screens.meetings.upload.UploadFragment
import com.pritara.android.screens.meetings.watching.WatchingItem
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.load.model.Headers
import com.pritara.android.screens.playlists.PlaylistContentFragment
import com.pritara.android.screens.playlists.PlaylistFragment
import com.pritara.android.screens.searches.SearchFragment
import com.pritara.android.screens.searches.SearchMeetingItem
import com.pritara.android.screens.searches.SearchViewModel

class MultiCallback : SwipeRefreshLayout.OnRefreshListener, Headers, ActivityResultCallback<ActivityResult> {

    /**
     * Fixed at construction. getHeaders handles 0, 9 and 10, onActivityResult handles 6 and 7, and
     * onRefresh handles 3, 11 and 12; else branches catch the rest where they exist.
     */
    val kind: Int
    /**
     * Fragment or item the chosen branch works on; it is cast without any check, so its type must
     * match the kind.
     */
    val target: Any?

    constructor(kind: Int, extra: Any?, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Takes target before kind, the reverse of the order in the other constructor.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kinds 6 and 7 come back from a player activity; every other kind is handled as a document
     * pick for UploadFragment.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            6 -> {
                val fragment = target as PlayerFragment
                val result2 = result
                // -1 and 0 are RESULT_OK and RESULT_CANCELED, so the player is reattached whether
                // the activity finished or was backed out of; any other code leaves it alone.
                if (result2.resultCode == -1 || result2.resultCode == 0) {
                    val player = fragment.controller
                    if (player != null) {
                        val binding = fragment.binding!!
                        val playerView = binding.pv
                        // Setting playWhenReady to isPlaying keeps a playing player going and
                        // leaves any other player paused once it is back in pv.
                        player.playWhenReady = player.isPlaying
                        playerView.player = player
                        // The landscape player may have changed zoom, speed and captions.
                        fragment.resetZoom()
                        fragment.updateSpeedLabel()
                        fragment.updateSubtitles()
                    }
                }
            }

            7 -> {
                val fragment = target as SnippetPlayerFragment
                val result2 = result
                // Same OK-or-canceled test as kind 6, written as an early return.
                if (result2.resultCode != -1 && result2.resultCode != 0) {
                    return
                }
                val player = fragment.controller
                if (player != null) {
                    val binding = fragment.binding!!
                    val playerView = binding.player.playerView
                    player.playWhenReady = player.isPlaying
                    playerView.player = player
                    // Pinch start values go to 0, the zoom matrix is reset, playbackSpeed returns
                    // to 1.0 and zoom mode to NONE, so the snippet comes back unzoomed before its
                    // labels are refreshed.
                    fragment.pinchStartDistance = 0.0f
                    fragment.pinchStartScale = 0.0f
                    val matrix = fragment.zoomMatrix
                    matrix.reset()
                    fragment.playbackSpeed = 1.0f
                    fragment.applyVideoTransform(matrix)
                    fragment.zoomMode = ZoomMode.NONE
                    fragment.updateSpeedText()
                    fragment.updateSubtitles()
                }
            }

            else -> {
                val fragment = target as UploadFragment
                val result2 = result
                // Only RESULT_OK carrying a data Uri continues; a canceled pick or a missing Uri
                // returns with nothing changed.
                val uri = if (result2.resultCode == -1 && (result2.data?.data != null)) {
                    result2.data!!.data!!
                } else {
                    return
                }

                val resolver = fragment.requireContext().contentResolver
                // The persistable read grant keeps the Uri readable after this callback;
                // takePersistableUriPermission throws SecurityException when the pick offered no
                // such grant.
                resolver.takePersistableUriPermission(
                    uri,
                    android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                fragment.fileUri = uri
                fragment.mimeType = resolver.getType(uri)

                // A null projection returns all columns; a null cursor ends here with no upload
                // and no message.
                val cursor = resolver.query(uri, null, null, null, null)
                if (cursor != null) {
                    cursor.use {
                        val sizeIndex = cursor.getColumnIndex(android.provider.OpenableColumns.SIZE)
                        val nameIndex = cursor.getColumnIndex(
                            android.provider.OpenableColumns.DISPLAY_NAME
                        )
                        // Only the first row is read, for the display name and size columns looked
                        // up above.
                        cursor.moveToFirst()
                        fragment.fileName = cursor.getString(nameIndex)
                        fragment.fileSize = cursor.getLong(sizeIndex)
                        cursor.close()
                        // Accepted file size: from 2 bytes up to 1 GiB.
                        if (fragment.fileSize in 2L..1073741824L) {
                            val view = fragment.binding
                            // The browse panel gives way to the upload panel, which shows the file
                            // name before uploadFile starts.
                            view!!.browseView.visibility = View.GONE
                            view.uploadView.visibility = View.VISIBLE
                            fragment.binding!!.fileNameView.text = fragment.fileName
                            val statusView = fragment.binding!!.statusView
                            statusView.tag = fragment.getString(2131886936)
                            statusView.text = fragment.getString(2131886936)
                            fragment.uploadFile()
                        } else {
                            // A size outside the range only shows a toast; fileUri, mimeType,
                            // fileName and fileSize keep the values from this pick.
                            ToastUtils.showToast(
                                fragment.requireContext(),
                                fragment.getString(2131887145)
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * Builds the single cookie header Glide sends with the image request; orEmpty turns a null
     * cookie into an empty string, so no value is null.
     */
    override fun getHeaders(): Map<String, String> {
        when (kind) {
            0 -> {
                val cookie = (target as ThumbnailItem).entity.cookies.orEmpty()
                return mapOf(Pair("cookie", cookie))
            }
            9 -> {
                val cookie = (target as WatchingItem).entity.cookies.orEmpty()
                return mapOf(Pair("cookie", cookie))
            }
            10 -> {
                val cookie = (target as MeetingEntity).cookies.orEmpty()
                return mapOf(Pair("cookie", cookie))
            }
            else -> {
                // Every kind other than 0, 9 and 10 expects a SearchMeetingItem target.
                val cookie = (target as SearchMeetingItem).entity.cookies.orEmpty()
                return mapOf(Pair("cookie", cookie))
            }
        }
    }


    /**
     * Kinds other than 3, 11 and 12 make a pull-to-refresh do nothing.
     */
    override fun onRefresh() {
        when (kind) {
            3 -> {
                val fragment = target as ParticipantFragment
                // Unlike kinds 11 and 12, there is no loading check here: the adapter is cleared
                // if it exists and the participants are loaded again.
                fragment.adapter?.clearItems()
                fragment.loadParticipants()
            }
            11 -> {
                val fragment = target as PlaylistContentFragment
                val showResults = fragment.adapter
                // A refresh before the adapter exists, or while it is loading, is ignored;
                // otherwise the paging flag is reset before the list is cleared and reloaded.
                if (showResults != null && !showResults.loading) {
                    fragment.viewModel.hasNextPage = false
                    showResults.clearItems()
                    fragment.loadContent(true)
                }
            }
            12 -> {
                val fragment = target as PlaylistFragment
                val plResults = fragment.adapter
                if (plResults != null && !plResults.loading) {
                    plResults.clearItems()
                    fragment.loadPlaylists(true)
                }
            }
        }
    }

}
