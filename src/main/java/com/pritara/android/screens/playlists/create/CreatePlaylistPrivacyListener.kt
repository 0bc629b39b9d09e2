/*
 * Runs when the privacy selector reports a value: it refreshes the submit button and queues a
 * recycler resize, and for a non-null value it opens VisibilityTeamFragment with the selected
 * entry's team uuids under "EXTRA_SELECTED".
 */
package com.pritara.android.screens.playlists.create

import android.view.View
import androidx.core.os.bundleOf
import com.pritara.android.screens.entities.VisibilityEntity
import com.pritara.android.screens.meetings.details.visibility.VisibilityTeamFragment

class CreatePlaylistPrivacyListener(private val fragment: CreatePlaylistFragment) :
    (Any?) -> Unit {
    override fun invoke(text: Any?) {
        fragment.updateSubmitButton()
        (fragment.binding!!.contentView as View).post(ResizeRecyclerRunnable(fragment))
        if (text != null) {
            val fragment1 = VisibilityTeamFragment()
            // Without an adapter this is an empty list.
            val selected =
                (fragment.visibilityAdapter?.let { (it.items[it.selectedIndex] as VisibilityEntity).privacyTeams }
                    ?: emptyList()).map { it.uuid }
            fragment1.arguments = bundleOf(Pair("EXTRA_SELECTED", selected))
            fragment1.show(fragment.childFragmentManager, VisibilityTeamFragment::class.java.name)
        }
    }
}
