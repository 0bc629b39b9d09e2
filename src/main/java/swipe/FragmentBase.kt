package swipe

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView

/**
 * Scroll listener of a PritaraRecyclerView: when a downward scroll shows the last item, the
 * view's page listener is asked for the next page.
 */
class FragmentBase(
    private val layoutManager: RecyclerView.LayoutManager,
    private val recyclerView: PritaraRecyclerView
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val manager = layoutManager as? LinearLayoutManager ?: return
        val total = manager.itemCount
        if (total > 0 && manager.findLastVisibleItemPosition() >= total - 1) {
            recyclerView.pageChangeListener?.onLoadMore(null)
        }
    }
}
