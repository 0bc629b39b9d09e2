package app.ui.binding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.pritara.android.databinding.EmptyStateBinding
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView

/**
 * Views of the meeting's snippets tab (layout fragment_snippets), set one by one by
 * SnippetsFragment.onCreateView once each has been found: the title with its count (rightPanel),
 * the row of sort and create buttons (headerLayout), the loader (leftPanel), the banner shown
 * without the snippets feature (wavebar), the list, the "view all" button, the empty state
 * (bottomLeftSize) and its ask button.
 */
class SnippetsBinding {
    lateinit var viewAllButton: Button
    lateinit var leftPanel: LoaderLayoutBinding
    lateinit var allSnippetsButton: ImageView
    lateinit var divider: View
    lateinit var summaryButton: ImageView
    lateinit var wavebar: ItemLayoutBinding
    lateinit var askButton: Button
    lateinit var bottomLeftSize: EmptyStateBinding
    lateinit var recyclerView: PritaraRecyclerView
    lateinit var titleText: TextView
    lateinit var headerLayout: RelativeLayout
    lateinit var rightPanel: TextView
}
