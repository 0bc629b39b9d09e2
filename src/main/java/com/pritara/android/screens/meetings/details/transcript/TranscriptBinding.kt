package com.pritara.android.screens.meetings.details.transcript

import androidx.constraintlayout.widget.ConstraintLayout
import bindings.LoaderBinding
import bindings.SearchBinding
import com.pritara.android.databinding.EmptyStateBinding
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView

/**
 * View binding of layout transcript. TranscriptFragment looks the views up itself and builds it
 * with named arguments; the loader, empty state and search bar are included layouts with their own
 * bindings.
 */
class TranscriptBinding(
    val root: ConstraintLayout,
    val loader: LoaderBinding,
    val emptyState: EmptyStateBinding,
    val recyclerView: PritaraRecyclerView,
    val search: SearchBinding,
)
