/*
 * Displays the chapters generated for a meeting and keeps the rows in step with loading, removal
 * and playback. onCreate creates the adapter, registers on EventBus and starts a Glide bitmap load
 * of the stored thumbnail URL. onCreateView binds the views by hand, and onViewCreated reads the
 * meeting arguments and asks the view model for chapters. View model states reach onValueChanged,
 * which turns them into a row list, a removed position or an empty list. The adapter lives from
 * onCreate to onDestroy, so it outlives each binding, which exists only between onCreateView and
 * onDestroyView.
 */
package com.pritara.android.screens.meetings.details.chapters

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.pritara.android.R
import com.pritara.android.screens.base.BaseFragment
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.entities.ChapterEntity
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.code.ExtraArgs
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.meetings.ChapterAdapter
import analytics2.AnalyticsEvents
import dialogs.ConfirmDialog
import app.extras.getExtraPlayFlow
import com.pritara.android.data.DataStore
import com.bumptech.glide.load.model.GlideUrl
import app.compat.BuildVersion
import com.pritara.android.databinding.EmptyStateBinding
import databinding.FragmentChaptersBinding

/**
 * ChaptersFragment: shows the auto-generated chapters of a meeting.
 *
 * @see ChaptersViewModel
 */
@Suppress("PrivatePropertyName")
@AndroidEntryPoint
class ChaptersFragment : ChaptersBaseFragment() {

    //region private data
    @Inject
    lateinit var analytics: AnalyticsEvents

    /**
     * Supplies the thumbnail URL and its size; a non-blank URL both delays the chapter request and
     * turns on the coordinate pass in onValueChanged.
     */
    @Inject
    lateinit var dataStore: DataStore

    /**
     * Dismissed in onDestroyView when set.
     */
    var requestHandle: ConfirmDialog? = null

    /**
     * Created in onCreate and nulled in onDestroy, so it survives view recreation; each Body state
     * replaces its rows.
     */
    @JvmField
    var adapter: ChapterAdapter? = null
    private var binding: FragmentChaptersBinding? = null
    /**
     * Stays empty until onViewCreated reads the arguments, and stays empty if they lack
     * EXTRA_UUID.
     */
    var meetingId: String = ""
    var playFlow: PlayFlow = PlayFlow.MEETING
    var meetingPrivacy: String = ""

    val viewModel by viewModels<ChaptersViewModel>()
    //endregion

    @JvmField
    val chapterCoordinates = mutableMapOf<Int, List<Number>>()
    /**
     * Each required child is looked up in the order loading, empty_state, recycler, title, and
     * missingId moves forward before each lookup; if recycler is absent, the exception names
     * R.id.recycler.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_chapters, container, false)
        var missingId = R.id.loading
        val loadingView: View? = ViewBindings.findChildViewById(root, R.id.loading)
        if (loadingView != null) {
            val loading = loadingView as FrameLayout
            missingId = R.id.empty_state
            val emptyStateView: View? = ViewBindings.findChildViewById(root, R.id.empty_state)
            if (emptyStateView != null) {
                val emptyState = EmptyStateBinding.bind(emptyStateView)
                missingId = R.id.recycler
                val recycler: PritaraRecyclerView? = ViewBindings.findChildViewById(root, R.id.recycler)
                if (recycler != null) {
                    missingId = R.id.title
                    val title: TextView? = ViewBindings.findChildViewById(root, R.id.title)
                    if (title != null) {
                        // The root is cast without a check, so a root that is not a
                        // ConstraintLayout throws ClassCastException.
                        val layout = root as ConstraintLayout
                        binding = FragmentChaptersBinding(layout, loading, emptyState, recycler, title)
                        return layout
                    }
                }
            }
        }
        // A required child view is missing from the inflated layout
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        // Detaching the adapter stops the long-lived adapter from keeping the destroyed
        // RecyclerView registered as its observer.
        binding?.recycler?.adapter = null
        // After this, any handler using binding!! throws until the view is rebuilt.
        binding = null
        super.onDestroyView()
        // Closes any dialog still open when the view goes away.
        requestHandle?.dismiss()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        flowCollector(this, viewModel)
        binding!!.apply {
            (recycler as PritaraRecyclerView).run {
                itemAnimationsEnabled = false
                // The qualified name is needed because inside run the receiver is the recycler,
                // and a bare adapter would read the recycler's own property.
                adapter = this@ChaptersFragment.adapter
                isNestedScrollingEnabled = true
            }
        }

        // With no arguments, the id stays empty and no analytics event or chapter request is made.
        arguments?.let { args ->
            meetingId = args.getString("EXTRA_UUID", "")
            // From API 33 the helper reads the flow; before that, the serializable is cast. A null
            // or mismatched value falls back to MEETING.
            playFlow =
                if (BuildVersion.isAtLeast(33)) {
                    args.getExtraPlayFlow()
                } else {
                    args.getSerializable("EXTRA_FLOW") as? PlayFlow
                } ?: PlayFlow.MEETING
            val meetingType =
                if (BuildVersion.isAtLeast(33)) {
                    ExtraArgs.getMeetingTypeExtra(args)
                } else {
                    args.getSerializable("EXTRA_TYPE") as? MeetingType
                } ?: MeetingType.MEETING
            meetingPrivacy = args.getString("MEETING_PRIVACY", "")

            // Sent every time the view is created with arguments, so recreating the view logs the
            // event again.
            analytics.trackEvent("MEETING_AUTO_CHAPTERS_VIEWED", buildJsonObject {
                put("meeting_id", meetingId)
            })

            viewModel.run {
                val id = meetingId
                // A stored URL of "x" gives 2151 ms, while a null or blank URL gives 0 ms.
                val delay = dataStore.thumbnailUrl?.let { if(it.isNotBlank()) 2151L else 0L } ?: 0L
                chapters(id, delay)
            }
        }
    }

    //BaseFragment lifecycles
    override fun onBackPressedHook() {
        (binding!!.loading as FrameLayout).visibility = View.VISIBLE
    }

    //region BaseFragment interface implementation
    override fun showMessage(message: String) {
        (binding!!.loading as FrameLayout).visibility = View.GONE
        // Hides the loading overlay before showing the toast.
        ToastUtils.showToast(requireContext(), message)
    }


    /**
     * onShown, onHidden and onNetworkError all just hide the loading overlay.
     */
    override fun onShown() {
        (binding!!.loading as FrameLayout).visibility = View.GONE
    }

    override fun onHidden() {
        (binding!!.loading as FrameLayout).visibility = View.GONE
    }

    override fun onNetworkError() {
        (binding!!.loading as FrameLayout).visibility = View.GONE
    }

    /**
     * A retry posts ClearSession on the bus and does not request the chapters again here.
     */
    override fun onRetryRequested() {
        postEvent(BusEvent.ClearSession)
    }
    //endregion

    @SuppressLint("NotifyDataSetChanged")
    override fun onValueChanged(value: Any) {
        // The view model's chapter states are read as the values below: the chapters as rows, a
        // removed row as its position and the empty state as an empty list.
        when (value) {
            is ViewState.Loading -> return onBackPressedHook()
            is ViewState.Body<*> ->
                return onValueChanged((value.data as List<*>).map { ChapterItem(it as ChapterEntity) }.toMutableList())
            is ViewState.Interim -> {
                // A blank or null message shows no toast.
                value.message?.takeIf { it.isNotBlank() }?.let { ToastUtils.showToast(requireContext(), it) }
                // Any interim state other than RemoveItem fails this cast; the position then comes
                // back through the Int branch below.
                return onValueChanged((value.state as InterimState.RemoveItem).position)
            }
            is ViewState.Empty -> return onValueChanged(mutableListOf<ChapterItem>())
        }
        (binding!!.loading as FrameLayout).visibility = View.GONE
        (value as? MutableList<ChapterItem>)?.let { data ->
            binding!!.apply {
                (emptyState as EmptyStateBinding).root.visibility = View.GONE
                (title as TextView).visibility = if(data.isNotEmpty()) View.VISIBLE else View.GONE
                (recycler as PritaraRecyclerView).visibility = if(data.isNotEmpty()) View.VISIBLE else View.GONE
                // With no rows, the title and list are hidden and the empty state shows the
                // chapter icon and texts.
                if (data.isEmpty()) {
                    (emptyState as EmptyStateBinding).run {
                        root.visibility = View.VISIBLE
                        icon.visibility = View.VISIBLE
                        title.visibility = View.VISIBLE
                        message.text = getString(R.string.chapters_list_empty_message)
                        icon.setImageResource(R.drawable.ic_chapter)
                        title.text = getString(R.string.chapters_list_empty_title)
                    }
                } else {
                    adapter?.run {
                        if (data.isNotEmpty()) {
                            // The chapters replace the adapter's rows: a rebuilt view is handed
                            // the same chapters again.
                            items.clear()
                            // The rows are replaced in full, so repeated Body states do not
                            // duplicate chapters.
                            items.addAll(data)
                            notifyDataSetChanged()
                        }
                    }
                    // The coordinate pass runs only when a non-blank thumbnail URL is stored.
                    dataStore.thumbnailUrl?.let { if(it.isNotBlank()) {
                        lifecycleScope.launch {
                            // The pass waits 1151 ms and then reads whatever chapterCoordinates
                            // holds at that moment.
                            delay(1151L)
                            val coordinates = chapterCoordinates
                            // If no size is stored, 160 by 90 is used.
                            val width = dataStore.thumbnailWidth ?: 160
                            val height = dataStore.thumbnailHeight ?: 90
                            adapter?.items?.forEachIndexed { index, item ->
                                if (item is ChapterItem) {
                                    // A chapter must have an index below the map's size and a map
                                    // entry under that key. With three entries, index 2 passes the
                                    // size check but is still skipped if key 2 is absent.
                                    item.entity.chapterIndex?.let { chapterIndex ->
                                        if (chapterIndex < coordinates.size) {
                                            coordinates[chapterIndex]?.let { point ->
                                                val xStart = point[0].toDouble().roundToInt()
                                                val yStart = point[1].toDouble().roundToInt()
                                                adapter?.run {
                                                    if (items.size > 0) {
                                                        // The row is read again from the adapter by the same
                                                        // index, and only ChapterItem rows are updated.
                                                        val current = items[index]
                                                        if (current is ChapterItem) {
                                                            current.entity.run {
                                                                this.xStart = xStart
                                                                this.yStart = yStart
                                                                thumbnailWidth = width
                                                                thumbnailHeight = height
                                                            }
                                                            // Only the changed row is redrawn.
                                                            notifyItemChanged(index)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } }
                }
            }
        }
        (value as? Int)?.let {position ->
            if(position >= 0) adapter?.run {
                // Removal needs a non-negative position and a non-empty list.
                if (items.size > 0) {
                    items.removeAt(position)
                    notifyItemRemoved(position)
                }
            }
        }
    }

    //region Events
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(event: BusEvent) {
        // Every bus event other than NotifyPlayback is ignored.
        when (event) {
            is BusEvent.NotifyPlayback -> {
                adapter?.run {
                    // A playingPosition of -1 means no row is pending. Resetting it afterwards
                    // makes each selection take only one playback update.
                    if (items.size > 0 && playingPosition != -1) {
                        val item = items[playingPosition]
                        if (item is ChapterItem) {
                            item.entity.playing = event.playing
                            notifyItemChanged(playingPosition)
                        }
                        playingPosition = -1
                    }
                }
            }
            else -> {}
        }
    }
    //endregion

    //region Lifecycles

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Clears the old coordinates, then loads the thumbnail bitmap into ChapterThumbnailTarget;
        // with no URL, no load is started.
        lifecycleScope.launch {
            chapterCoordinates.clear()
            dataStore.thumbnailUrl?.let { thumb ->
                Glide.with(requireContext())
                    .asBitmap()
                    .load(GlideUrl(thumb))
                    .into(ChapterThumbnailTarget(this@ChaptersFragment))
            }
        }
        // Registered here and unregistered in onDestroy, so bus events also arrive while the view
        // is destroyed. The NotifyPlayback handler uses only the adapter.
        EventBus.getDefault().register(this@ChaptersFragment)
        // The adapter starts with an empty row list and no playing row.
        adapter = ChapterAdapter().apply {
            items = arrayListOf()
            playingPosition = -1
            holder = ChaptersFragmentHolder(this@ChaptersFragment)
        }
    }

    override fun onDestroy() {
        // Drops the adapter so pending bus events and coroutines find null and skip their work.
        adapter = null
        EventBus.getDefault().unregister(this@ChaptersFragment)
        super.onDestroy()
    }
    //endregion
}
