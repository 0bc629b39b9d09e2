package callbacks

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import com.pritara.android.screens.meetings.watching.WatchingFragment

/**
 * Load state listener of the continue-watching list (kind 7): once a refresh has settled, an empty
 * list shows the empty state in place of the rows.
 */
class LoadStateCallback(
    private val kind: Int,
    private val adapter: PagingDataAdapter<*, *>,
    private val fragment: WatchingFragment,
) : (CombinedLoadStates) -> Unit {
    override fun invoke(states: CombinedLoadStates) {
        if (states.refresh is LoadState.NotLoading) {
            val binding = fragment.binding ?: return
            val empty = adapter.itemCount == 0
            binding.b.root.visibility = if (empty) View.VISIBLE else View.GONE
            binding.c.visibility = if (empty) View.GONE else View.VISIBLE
        }
    }
}
