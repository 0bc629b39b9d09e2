/*
 * Handles clicks on the create-playlist screen, and the constructor's id picks the action: 0 reads
 * the form and the selected visibility entry and passes them to the view model's createPlaylist, 1
 * and any other unlisted id dismiss the fragment, and 2 clears the view model and filters. The
 * listener keeps no state of its own and reads everything from the fragment at click time, so the
 * fragment's binding must be non-null when a click arrives.
 */
package com.pritara.android.screens.playlists.create

import android.view.View
import databinding.ModeToggleBinding
import com.pritara.android.R
import android.widget.RadioGroup
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textfield.TextInputEditText
import com.pritara.android.screens.entities.VisibilityEntity

class CreatePlaylistClickListener(
    private val fragment: CreatePlaylistFragment,
    private val id: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> {
                with(fragment.binding!!) {
                    val selectedView = bottomView as ModeToggleBinding
                    // Mode is 2 only when option_two_button is the checked button; any other id,
                    // including View.NO_ID (-1) when nothing is checked, gives 1.
                    val mode =
                        if ((selectedView.b as MaterialButtonToggleGroup).checkedButtonId == R.id.option_two_button) 2
                        else 1
                    val title = (trailingView as TextInputEditText).text?.toString()
                    val details = (toggleView as TextInputEditText).text?.toString()
                    // With no visibility adapter, visibility falls back to "private" and
                    // privacyTeams to an empty list; with an adapter, selectedIndex must be a
                    // valid index into items or the lookup throws.
                    val visibility =
                        fragment.visibilityAdapter?.let { (it.items[it.selectedIndex] as VisibilityEntity).privacy } ?: "private"
                    val privacyTeams =
                        fragment.visibilityAdapter?.let { (it.items[it.selectedIndex] as VisibilityEntity).privacyTeams }
                            ?: emptyList()
                    val viewModel = fragment.viewModel
                    val meetingUuid = fragment.meetingUuid
                    // True unless radio_option_two is checked, so an empty radio group (-1) also
                    // yields true.
                    val syncAlgo = (optionsView as RadioGroup).checkedRadioButtonId != R.id.radio_option_two
                    viewModel.createPlaylist(
                        privacyTeams,
                        title ?: "private",
                        visibility,
                        details.orEmpty(),
                        mode,
                        syncAlgo,
                        meetingUuid
                    )
                }
            }

            1 -> {
                fragment.dismiss()
            }

            2 -> {
                // The two resets run first and the count text and submit button are refreshed
                // last.
                fragment.viewModel.reset()
                fragment.filterAdapter?.resetFilters()
                fragment.updateCountText()
                fragment.updateSubmitButton()
            }

            else -> fragment.dismiss()
        }
    }
}
