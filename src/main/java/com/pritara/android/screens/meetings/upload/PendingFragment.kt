/*
 * Shows the recordings still waiting to upload as a list, with a loader overlay and an empty state
 * when none remain. onCreate builds the adapter and subscribes to the event bus. onCreateView
 * finds each required child and packs them into a PendingBinding. onViewCreated wires the toolbar
 * and list, then observes the view model's pendingFiles and requests a load. Bus update events
 * clear the list and reload it, and onDestroyView stops playback and tears down the view state.
 */
package com.pritara.android.screens.meetings.upload

import androidx.core.content.ContextCompat
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import bindings.LoaderBinding
import bindings.PendingBinding
import bindings.PendingToolbarBinding
import com.pritara.android.R
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.events.BusEvent
import dagger.hilt.android.AndroidEntryPoint
import androidx.recyclerview.widget.DividerItemDecoration
import app.compat.dp
import com.pritara.android.databinding.EmptyStateBinding
import com.pritara.android.utils.KeyboardUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import dialogs.ConfirmDialog

@AndroidEntryPoint
class PendingFragment : GeneratedPendingFragment() {
    val viewModel: PendingViewModel by viewModels()
    @JvmField
    val eventBus: EventBus = EventBus.getDefault()
    /**
     * Created in onCreate, so the same adapter is reattached each time the view is recreated;
     * onDestroyView releases its media player.
     */
    private var pendingAdapter: PendingAdapter? = null
    /**
     * Set in onCreateView and cleared in onDestroyView; the !! uses assume calls happen between
     * those two points.
     */
    private var binding: PendingBinding? = null
    /**
     * Dismissed in onDestroyView when set.
     */
    var subscription: ConfirmDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates with the activity's inflater without attaching to container; the root must be a
        // ConstraintLayout, or the cast below throws.
        val root = LayoutInflater.from(requireActivity()).inflate(R.layout.pending, container, false)

        val loader = root.findViewById<View>(R.id.loader)
            ?: root.missingView(R.id.loader)
        val binding_loader = LoaderBinding.bind(loader)

        val toolbar = root.findViewById<View>(R.id.toolbar)
            ?: root.missingView(R.id.toolbar)
        val binding_toolbar = PendingToolbarBinding.bind(toolbar)

        val view_constraintLayout = root as ConstraintLayout

        root.findViewById<TextView>(R.id.recyclerDescriptionText)
            ?: root.missingView(R.id.recyclerDescriptionText)

        val recycler = root.findViewById<View>(R.id.recycler)
            ?: root.missingView(R.id.recycler)
        // The recycler id holds the empty-state layout, which is bound here as
        // PendingBinding.EmptyState.
        val binding_recycler = PendingBinding.EmptyState.bind(recycler)

        val binding_recyclerView = root.findViewById<PritaraRecyclerView>(R.id.recyclerView)
            ?: root.missingView(R.id.recyclerView)

        val binding_swipe = root.findViewById<SwipeRefreshLayout>(R.id.swipe)
            ?: root.missingView(R.id.swipe)

        binding = PendingBinding(
            view_constraintLayout,
            binding_loader,
            binding_toolbar,
            binding_recycler,
            binding_recyclerView,
            binding_swipe,
        )

        return view_constraintLayout
    }

    /**
     * 对潜在的null视图进行支持
     * 当Android View的子组件不存在时，抛出一个NullpointException
     * @param id 缺失的view的id
     *
     */
    private fun View.missingView(id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
    }

    override fun onDestroyView() {
        // Cancels progress updates before stopping and releasing the player, then nulls it so
        // playAudioProgress's loop finds no player.
        pendingAdapter?.run {
            audioJob?.cancel()
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        }
        eventBus.unregister(this)
        subscription?.dismiss()
        KeyboardUtils.hideKeyboard(activity)
        super.onDestroyView()
        // Cleared after super so later binding?. callbacks, such as a pending submitList
        // completion, do nothing.
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        flowCollector(viewModel)
        binding!!.apply {
            toolbar.backButton.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            toolbar.title.text = getString(R.string.meetings_pending_upload)
            // Pull-to-refresh is off; this code only ever resets isRefreshing to false.
            swipe.isEnabled = false
            recyclerView.apply {
                itemAnimationsEnabled = false
                // The adapter already exists from onCreate, so it is attached on every view
                // creation.
                adapter = pendingAdapter
                isNestedScrollingEnabled = false
                addItemDecoration(
                    DividerItemDecoration(
                        requireContext(),
                        LinearLayoutManager.VERTICAL,
                    ).apply {
                        val divider = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.divider_normal,
                        )
                        if (divider != null) {
                            divider.setTint(
                                requireContext().getColor(R.color.surfaceVariant),
                            )
                            // Insets the divider 16 dp from the left, so the line starts past the
                            // row's edge.
                            setDrawable(
                                InsetDrawable(divider, 16.dp, 0.dp, 0.dp, 0.dp),
                            )
                        }
                    },
                )
            }
        }
        viewModel.pendingFiles.observe(viewLifecycleOwner) { pendingFiles ->
            pendingAdapter?.differ?.submitList(pendingFiles) {
                binding?.apply {
                    loader.c.isVisible = false
                    // Exactly one of the list or the empty state is visible: an empty list hides
                    // the recycler and shows frameLayout.
                    recyclerView.isVisible = pendingFiles.isNotEmpty()
                    swipe.isRefreshing = false
                    recycler.apply {
                        ivIcon.setImageResource(R.drawable.ic_hollow_arrow_up)
                        tvTitle.text = getString(R.string.meetings_nothing_pending)
                        tvContent.text = getString(R.string.meetings_the_app_requires)
                        frameLayout.isVisible = pendingFiles.isEmpty()
                    }
                }
            }
        }
        // Starts the load whose result arrives through the pendingFiles observer above.
        viewModel.pendingFiles()
    }

    override fun getPeekHeight() = 0.dp

    /**
     * Shows the loader overlay; onValueChanged and the pendingFiles observer hide it again.
     */
    override fun onLoading() {
        binding!!.loader.c.isVisible = true
    }

    override fun onValueChanged(value: Any) {
        binding!!.loader.c.isVisible = false
        binding!!.swipe.isRefreshing = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(event: BusEvent) {
        if (event is BusEvent.UpdatePendingUploads) {
            // Clearing first drops stale rows before the reload fills the list again.
            pendingAdapter?.differ?.submitList(emptyList())
            viewModel.pendingFiles()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventBus.register(this)
        pendingAdapter = PendingAdapter().apply {
            // Stable ids must be set before the adapter is attached to a RecyclerView, which
            // happens later in onViewCreated.
            setHasStableIds(true)
            listener = PendingFragmentHolder(this@PendingFragment)
        }
    }
}
