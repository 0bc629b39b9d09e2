package com.pritara.android.screens.meetings.details.transcript

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import bindings.LoaderBinding
import bindings.SearchBinding
import com.pritara.android.databinding.EmptyStateBinding
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView

/**
 * View binding of layout transcript, built by TranscriptFragment from the views it looks up: the
 * loader, the empty state and the search bar are included layouts.
 */
class TranscriptBinding(
    root: ConstraintLayout,
    val loader: LoaderBinding,
    val emptyState: EmptyStateBinding,
    val recyclerView: PritaraRecyclerView,
    val search: SearchBinding,
) : ViewBinding {
    private val rootLayout = root

    override fun getRoot(): ConstraintLayout = rootLayout
}
