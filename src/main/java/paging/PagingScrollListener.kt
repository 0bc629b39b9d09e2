package paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritara.android.screens.calls.CallFragment
import com.pritara.android.screens.meetings.MeetingPresenter

/**
 * Loads the next page of the calls list when a downward scroll shows its last row, unless a load
 * is running or the last page has arrived.
 */
class PagingScrollListener(private val fragment: CallFragment) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val adapter = recyclerView.adapter as? MeetingPresenter ?: return
        if (adapter.removalPending || !fragment.viewModel.hasMore) return
        if (manager.findLastVisibleItemPosition() >= manager.itemCount - 1) {
            fragment.loadMeetings(0, false)
        }
    }
}
