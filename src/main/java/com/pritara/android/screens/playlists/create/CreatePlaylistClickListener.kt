package com.pritara.android.screens.playlists.create

import android.view.View
import androidx.work.impl.model.m_2
import com.pritara.android.R
import com.google.android.material.button.MaterialButtonToggleGroup

class CreatePlaylistClickListener(
    private val fragment: CreatePlaylistFragment,
    private val id: Int,
) : View.OnClickListener {
    /**
     * The id picks the action: 0 submits the form, 1 closes, 2 clears the filters, and any other
     * value also closes.
     */
    override fun onClick(view: View) {
        when (id) {
            0 -> {
                // binding!! throws if the view has already been destroyed when the click arrives.
                with(fragment.binding!!) {
                    val selectedView = modeToggle as m_2
                    // Mode is 2 when the solo button is checked and 1 for any other checked id,
                    // including none.
                    val mode =
                        if ((selectedView.b as MaterialButtonToggleGroup).checkedButtonId == R.id.soloMode) 2
                        else 1
                    val title = container.text?.toString()
                    val details = thumbnail.text?.toString()
                    val visibility =
                        fragment.visibilityAdapter?.let { it.items[it.selectedPosition].privacy } ?: "private"
                    val privacyTeams =
                        fragment.visibilityAdapter?.let { it.items[it.selectedPosition].privacyTeams }
                            ?: emptyList()
                    val viewModel = fragment.viewModel
                    val meetingUuid = fragment.meetingUuid
                    // Any state other than syncOff counts as on, including no radio button
                    // checked.
                    val syncAlgo = skeletonBottom.checkedRadioButtonId != R.id.syncOff
                    viewModel.createPlaylist(
                        privacyTeams,
                        title ?: "private",
                        visibility,
                        details,
                        mode,
                        syncAlgo,
                        meetingUuid
                    )
                }
            }

            1 -> {
                fragment.close()
            }

            2 -> {
                // The view model is reset first so the count and submit button read the cleared
                // state.
                fragment.viewModel.reset()
                fragment.filterAdapter?.resetFilters()
                fragment.updateCountText()
                fragment.updateSubmitButton()
            }

            else -> fragment.close()
        }
    }
}
