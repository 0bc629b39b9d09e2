package com.pritara.android.screens

import android.view.View

// kind 0 clears the search text; any other kind hides the empty state and reloads the pinned list.
class ClearOrReloadClickListener(
    val fragment: PritaraFragment, val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // The !! throws when the fragment's view binding is null, so this must only fire
                // while the view exists.
                val binding1 = fragment.binding!!
                binding1.searchBar.searchInput.text?.clear()
            }

            else -> {
                val binding2 = fragment.binding!!
                binding2.emptyState.visibility = View.GONE
                // The past/upcoming value falls back to 1 when "KEY_PAST_UPCOMING" was never
                // saved.
                fragment.pinnedViewModel.pinnedViews(
                    fragment.pritaraType,
                    fragment.preference.sharedPreferences.getInt("KEY_PAST_UPCOMING", 1),
                    true
                )
            }
        }
    }
}
