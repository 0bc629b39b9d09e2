/*
 * Click handler for the playlist info dialog. Mode 0 closes the dialog, and any other mode sends a
 * subscription update.
 */
package com.pritara.android.screens.playlists

import android.view.View

class PlaylistInfoClickListener(
    private val fragment: PlaylistInfoFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                fragment.dismiss()
            }
            else -> {
                // The subscription flag is held as timeText's tag, and the cast requires it to be
                // a Boolean; nothing is sent while the playlist or its uuid is null.
                val flag = fragment.binding.timeText.tag as Boolean
                fragment.playlist?.uuid?.also { uuid ->
                    fragment.viewModel.updateSubscription(uuid, flag)
                }
            }
        }
    }
}
