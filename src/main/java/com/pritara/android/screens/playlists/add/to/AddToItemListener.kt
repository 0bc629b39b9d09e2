package com.pritara.android.screens.playlists.add.to

/** The add-to list's row listener, as the screen names it: the AddToFragmentRef its rows read. */
typealias AddToItemListener = AddToFragmentRef
