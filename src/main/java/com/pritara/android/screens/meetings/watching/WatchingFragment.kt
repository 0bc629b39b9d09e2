/*
 * Shows a paged continue-watching list in a RecyclerView, with a load-state footer and tinted
 * dividers. onCreate registers on the event bus, posts three events and builds the adapter once
 * per fragment. onCreateView inflates and checks the layout. onViewCreated wires up the recycler
 * and starts three lifecycle-bound collectors, each feeding a WatchingCollector tagged 0, 1 or 2.
 * The load-state listener and the binding are torn down in onDestroyView, but the bus registration
 * lasts until onDestroy, so download-badge events still reach the adapter while no view exists.
 */
package com.pritara.android.screens.meetings.watching

import androidx.core.content.ContextCompat
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState.NotLoading
import androidx.paging.cachedIn
import bindings.FragmentWatchingBinding
import com.pritara.android.databinding.EmptyStateBinding
import bindings.WatchingEmptyStateBinding
import callbacks.LoadStateCallback
import com.pritara.android.R
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.events.BusEvent
import androidx.recyclerview.widget.DividerItemDecoration
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import bindings.LoaderBinding

class WatchingFragment : GeneratedWatchingFragment() {

    /**
     * Set only in onCreateView and cleared in onDestroyView, so it is non-null only while a view
     * exists.
     */
    @JvmField
    var binding: FragmentWatchingBinding? = null

    val viewModel: WatchingViewModel by viewModels()

    /**
     * Created in onCreate and kept across view recreation; each new view attaches it again.
     */
    @JvmField
    var adapter: WatchingAdapter? = null

    @JvmField
    var clipboardManager: ClipboardManager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        // Attach is false because the fragment manager adds the returned view to the container
        // itself.
        val rootView = inflater.inflate(R.layout.fragment_watching, group, false)
        val appBar = ViewBindings.findChildViewById<View>(rootView, R.id.appBar)
        // Each required child is checked in turn, and the first missing one throws a
        // NullPointerException naming its resource; a layout without emptyState, for example,
        // fails with the name of R.id.emptyState.
        if (appBar != null) {
            // The header is only required to be present; its binding is not kept
            LoaderBinding.bind(appBar)
            val phoneAuthMessage = ViewBindings.findChildViewById<View>(rootView, R.id.emptyState)
            if (phoneAuthMessage != null) {
                val binding = WatchingEmptyStateBinding.bind(phoneAuthMessage)
                val recyclerView =
                    ViewBindings.findChildViewById(rootView, R.id.recycler_view) as PritaraRecyclerView?
                if (recyclerView != null) {
                    // The layout root must be a ConstraintLayout; any other root type throws
                    // ClassCastException here.
                    val root = rootView as ConstraintLayout
                    this.binding = FragmentWatchingBinding(root, binding, recyclerView)
                    return root
                }
                val simpleName = rootView.resources.getResourceName(R.id.recycler_view)
                throw NullPointerException("Missing required view with ID: $simpleName")
            }
            val simpleName2 = rootView.resources.getResourceName(R.id.emptyState)
            throw NullPointerException("Missing required view with ID: $simpleName2")
        }
        val simpleName3 = rootView.resources.getResourceName(R.id.appBar)
        throw NullPointerException("Missing required view with ID: $simpleName3")
    }

    /**
     * Kept so that the same instance can be removed in onDestroyView.
     */
    private var loadStateCallback: LoadStateCallback? = null

    override fun onDestroyView() {
        // Without this removal, every view recreation would add one more listener to the
        // long-lived adapter.
        loadStateCallback?.let { adapter?.removeLoadStateListener(it) }
        loadStateCallback = null
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle stops collecting below STARTED and restarts when the view returns
            // to STARTED, so nothing is delivered while it is stopped.
            viewModel.thumbnailState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(WatchingCollector(this@WatchingFragment, 2))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.downloadState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(WatchingCollector(this@WatchingFragment, 0))
        }
        // The !! relies on onCreateView having run first; the stored view is cast back to
        // PritaraRecyclerView.
        val binding = binding!!.c as PritaraRecyclerView
        binding.itemAnimationsEnabled = false
        binding.setHasFixedSize(false)
        binding.isNestedScrollingEnabled = false
        // If adapter is null, the recycler gets no adapter. Otherwise the footer starts as
        // NotLoading with end of pagination not reached, and withLoadStateFooter wraps both into
        // one adapter.
        binding.adapter = adapter?.let { adapter ->
            val footer = WatchingPagingSource()
            footer.loadState = NotLoading(false)
            adapter.withLoadStateFooter(footer)
        }
        adapter?.let {
            val callback = LoadStateCallback(7, it, this)
            loadStateCallback = callback
            it.addLoadStateListener(callback)
        }
        // 1 is DividerItemDecoration.VERTICAL; if the drawable cannot be loaded, the default
        // divider stays in use.
        val clickListener = DividerItemDecoration(requireContext(), 1)
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_download_filled)?.let {
            it.setTint(requireContext().getColor(R.color.p_500))
            clickListener.setDrawable(it)
        }
        binding.addItemDecoration(clickListener)
        viewLifecycleOwner.lifecycleScope.launch {
            val watchingViewModel = viewModel
            // cachedIn on the view model's scope keeps loaded pages across view recreation, so a
            // restarted collection replays them instead of loading again.
            watchingViewModel.getContinueWatching()
                .cachedIn(watchingViewModel.viewModelScope)
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(WatchingCollector(this@WatchingFragment, 1))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(event: BusEvent) {
        // Any other event type is ignored.
        if (event is BusEvent.UpdateDownloadBadge) {
            adapter?.updateDownloaded(event.uuid, false)
        }
    }

    override fun onDestroy() {
        // Pairs with register in onCreate, so the fragment gets events for its whole lifetime,
        // including when it has no view.
        eventBus.unregister(this)
        super.onDestroy()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        eventBus.register(this)
        // as? gives null instead of throwing if the service is not a ClipboardManager.
        clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        postEvent(BusEvent.ShowProfile(true, title = getString(R.string.menu_processing)))
        postEvent(BusEvent.ShowUpload(true))
        postEvent(BusEvent.ShowSecondMenu(true, PritaraType.MEETING))

        // Built here once rather than per view, which is why onViewCreated and onDestroyView
        // attach and detach it.
        adapter = WatchingAdapter().apply {
            listener = WatchingFragmentHolder(this@WatchingFragment)
        }
    }
}
