/*
 * Handles the player's popup menu. Share opens AdvancedShareFragment, add-to-playlist opens
 * AddToPlaylistFragment, and download forwards to PlayerDownloadActions. Arguments come from the
 * constructor values, and share also reads the privacy entity stored as the privacy button's tag.
 * Both sheets are shown on the fragment's parentFragmentManager, tagged with their class name.
 */
package com.pritara.android.screens.meetings.player

import android.view.MenuItem
import androidx.core.os.bundleOf
import com.pritara.android.R
import com.pritara.android.screens.entities.PrivacySettingEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.meetings.details.share.AdvancedShareFragment
import com.pritara.android.screens.playlists.add.to.AddToPlaylistFragment
import androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener

class PlayerMenuListener(
    val snippetUuid: String?,
    val fragment: SnippetPlayerFragment,
    val actions: PlayerDownloadActions,
    val url: String,
    val meetingUuid: String,
    val recurring: Boolean,
    val shareUuid: String,
    val email: String,
    val snippetUrl: String?,
    val snippetShareUuid: String?,
    val meetingPrivacy: PrivacySettingEntity?
) : OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // item!! throws on a null item. An id not listed here still returns true.
        when (item!!.itemId) {
            R.id.menu_share -> {
                // True only when snippetUuid has non-blank text.
                val videoPlayer = !snippetUuid.isNullOrBlank()
                // The cast uses as?, so a missing tag or a tag of another type gives null.
                val snippetPrivacy =
                    fragment.binding!!.details.privacyButton.tag as? PrivacySettingEntity

                // Example: a snippetUuid of "abc" sends the button tag as SNIPPET_PRIVACY and
                // meetingPrivacy as MEETING_PRIVACY. A blank or null uuid sends null as
                // SNIPPET_PRIVACY and the button tag as MEETING_PRIVACY.
                AdvancedShareFragment().apply {
                    setArguments(
                        bundleOf(
                            Pair("EXTRA_URL", url),
                            Pair("EXTRA_UUID", meetingUuid),
                            Pair("EXTRA_RECURRING", recurring),
                            Pair("EXTRA_SHARE_UUID", shareUuid),
                            Pair("EXTRA_EMAIL", email),
                            Pair("EXTRA_FLOW", PlayFlow.DETAILS),
                            Pair("EXTRA_SNIPPET_UUID", snippetUuid),
                            Pair("EXTRA_SNIPPET_URL", snippetUrl),
                            Pair("EXTRA_SNIPPET_SHARE_UUID", snippetShareUuid),
                            Pair("SNIPPET_PRIVACY", if (videoPlayer) snippetPrivacy else null),
                            Pair("MEETING_PRIVACY", if (videoPlayer) meetingPrivacy else snippetPrivacy)
                        )
                    )
                }.show(
                    fragment.parentFragmentManager,
                    AdvancedShareFragment::class.java.name
                )
            }

            R.id.menu_add_it_to_playlist -> {
                // This always passes PlayFlow.SNIPPET together with PritaraType.MEETING.
                AddToPlaylistFragment().apply {
                    setArguments(
                        bundleOf(
                            Pair("EXTRA_UUID", meetingUuid),
                            Pair("EXTRA_RECURRING", recurring),
                            Pair("EXTRA_FLOW", PlayFlow.SNIPPET),
                            Pair("PRITARA_TYPE", PritaraType.MEETING),
                            Pair("EXTRA_SNIPPET_UUID", snippetUuid)
                        )
                    )
                }.show(
                    fragment.parentFragmentManager,
                    AddToPlaylistFragment::class.java.name
                )
            }

            R.id.menu_download -> {
                // The choice depends on the trimmed title. A title equal to the download string
                // asks for action 2, which queues a download. Any other title, including null,
                // asks for action 3, which opens the removal confirmation.
                when (item.title?.trim()) {
                    fragment.getString(R.string.download).trim() -> {
                        // A disabled item with the download title does nothing.
                        if (item.isEnabled) actions(2)
                    }

                    else -> actions(3)
                }
            }
        }
        // The click is always handled here.
        return true
    }
}
