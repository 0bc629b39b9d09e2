/*
 * Shows a meeting's comment thread with an input box for new comments, replies and edits, plus a
 * participants list for mentions. onCreate builds both adapters, the media controller future and
 * the view model's preparation, and registers for bus events. onCreateView checks each required
 * child view and builds the binding, and onViewCreated wires the input, the privacy label and the
 * collectors, then requests comments using the arguments. The overridden callbacks then either
 * fill the list or apply one CommentResponse directly to the adapter's items, sending the matching
 * notify call. resetInput and updatePrivacy return the input area to its default state after each
 * response.
 */
package com.pritara.android.screens.meetings.details.comment

import kotlinx.coroutines.flow.distinctUntilChanged
import android.content.ClipboardManager
import android.content.ComponentName
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Scroller
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import app.ui.binding.CommentDetailsBinding
import bindings.FeatureLockBinding
import app.meetings.ActionClickListener
import com.pritara.android.R
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.entities.CommentPrivacyEntity
import com.pritara.android.screens.entities.CommentResponse
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.details.MeetingDetailsAdapter
import com.pritara.android.screens.meetings.details.DetailsState
import com.pritara.android.screens.meetings.details.DetailsViewItem
import com.pritara.android.screens.meetings.details.DetailsViewModel
import com.pritara.android.screens.meetings.details.ErrorItem
import com.pritara.android.screens.meetings.details.StateItem
import com.pritara.android.screens.meetings.details.participants.ParticipantsAdapter
import com.pritara.android.screens.meetings.player.MeetingPlayback
import com.pritara.android.screens.meetings.player.SnippetPlayback
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import app.compat.BuildVersion
import dagger.hilt.android.AndroidEntryPoint
import dialogs.ConfirmDialog
import app.base.Holder
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.map
import state.LoadResult
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.media.ListHolder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.pritara.util.EntityMappers.Companion.buildGatedFeatureText
import scrolling.PositionScroller
import com.pritara.android.data.DataStore
import analytics2.AnalyticsEvents
import com.pritara.android.utils.KeyboardUtils
import app.textwatch.TextWatcherAdapter
import app.textwatch.MentionHelper
import java.net.HttpURLConnection
import java.util.Locale
import javax.inject.Inject

/**
 * The comment and participants adapters and the dialogs live for the fragment's whole life, while
 * the binding exists only between onCreateView and onDestroyView, so anything that can run after
 * the view is gone must check _binding.
 */
@AndroidEntryPoint
class CommentFragment : CommentFragmentHiltBase() {

    @Inject
    lateinit var analytics: AnalyticsEvents

    @Inject
    lateinit var dataStore: DataStore

    /**
     * The view model is scoped to this fragment through viewModels().
     */
    val viewModel: DetailsViewModel by viewModels()
    /**
     * Created in onCreate and attached to the list in onViewCreated; the result handlers below
     * edit its items list in place and then send the matching notify call themselves.
     */
    var commentAdapter: MeetingDetailsAdapter? = null
    var participantsAdapter: ParticipantsAdapter? = null
    var confirmDialog: ConfirmDialog? = null
    var premiumDialog: ConfirmDialog? = null
    private var _binding: CommentDetailsBinding? = null
    /**
     * Set in onCreateView and cleared in onDestroyView; reading binding outside that window throws
     * NullPointerException, which is why the delayed scroll uses _binding instead.
     */
    val binding: CommentDetailsBinding get() = _binding!!
    var clipboardManager: ClipboardManager? = null
    /**
     * Assigned in onCreate, before onViewCreated adds the listener that fills mediaController;
     * onDestroyView releases it only after the isInitialized check.
     */
    lateinit var controllerFuture: ListenableFuture<MediaController>
    /**
     * Filled from EXTRA_UUID in onViewCreated and sent as meeting_id with every analytics event;
     * it stays "" when there are no arguments.
     */
    var meetingUuid: String = ""
    /**
     * EXTRA_TIME with -1 mapped to null; a missing key reads as 0 and is kept as 0.
     */
    var extraTime: Int? = null
    var mediaController: MediaController? = null
    /**
     * Comment to scroll to once the list loads; the arguments default it to "", which
     * onValueChanged's blank check treats as no target.
     */
    var commentUuid: String? = null
    lateinit var mentions: MentionHelper
    var showOnLaunch = false
    var showKeyboard = false
    /**
     * Read in onCreate; DETAILS selects SnippetPlayback as the session service and any other value
     * selects MeetingPlayback.
     */
    var playFlow = PlayFlow.MEETING
    /**
     * Emptied by resetInput every time the input returns to its default state.
     */
    val pendingItems = ArrayList<Any>()
    /**
     * Shared builder reused by updatePrivacy, which clears it before building each label.
     */
    val text = SpannableStringBuilder()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, because the fragment returns the root view itself.
        val view = inflater.inflate(R.layout.fragment_comment_details, container, false)

        // Every required child is looked up in turn; the first one missing is reported below.
        var id = R.id.actionButton
        // The do-while(false) runs once and gives every lookup a break target; id is assigned
        // before each lookup, so after a break it still names the view that was not found.
        do {
            val actionButton = ViewBindings.findChildViewById(view, id) as MaterialButton? ?: break
            id = R.id.avatar
            val avatarView = ViewBindings.findChildViewById<View>(view, id) ?: break
            // The avatar child gets its own nested binding; the spacer is wrapped in the same way
            // with FeatureLockBinding.
            val avatar = CommentDetailsBinding.ProgressLayout.bind(avatarView)
            id = R.id.badge
            val badge = ViewBindings.findChildViewById<View>(view, id) ?: break
            id = R.id.badgeLayout
            val badgeLayout = ViewBindings.findChildViewById(view, id) as ImageView? ?: break
            id = R.id.caption
            val caption = ViewBindings.findChildViewById(view, id) as TextView? ?: break
            id = R.id.content
            val content = ViewBindings.findChildViewById(view, id) as TextView? ?: break
            // This lookup and the later raw-id lookup only check that the view exists; neither
            // view is passed to the binding.
            id = 2131362004
            ViewBindings.findChildViewById(view, id) as ConstraintLayout? ?: break
            id = R.id.icon
            val icon = ViewBindings.findChildViewById(view, id) as TextView? ?: break
            id = R.id.processPlaceholder
            val processPlaceholder = ViewBindings.findChildViewById(view, id) as TextView? ?: break
            id = R.id.progress
            val progress = ViewBindings.findChildViewById(view, id) as TextView? ?: break
            id = R.id.spacer
            val spacerView = ViewBindings.findChildViewById<View>(view, id) ?: break
            val spacer = FeatureLockBinding.bind(spacerView)
            id = R.id.subtitle
            val subtitle = ViewBindings.findChildViewById(view, id) as LinearLayoutCompat? ?: break
            id = R.id.overlay
            val overlay = ViewBindings.findChildViewById(view, id) as PritaraRecyclerView? ?: break
            id = 2131362616
            ViewBindings.findChildViewById(view, id) as RelativeLayout? ?: break
            id = R.id.label
            val label = ViewBindings.findChildViewById(view, id) as PritaraRecyclerView? ?: break
            id = R.id.root
            val root = ViewBindings.findChildViewById(view, id) as RelativeLayout? ?: break
            id = R.id.container
            val container = ViewBindings.findChildViewById(view, id) as TextInputEditText? ?: break

            // The inflated root becomes both the binding's root and the view returned to the
            // fragment manager.
            val rootLayout = view as ConstraintLayout
            _binding = CommentDetailsBinding(
                rootLayout,
                actionButton,
                avatar,
                badge,
                badgeLayout,
                caption,
                content,
                icon,
                processPlaceholder,
                progress,
                spacer,
                subtitle,
                overlay,
                label,
                root,
                container
            )
            return rootLayout
        } while (false)
        // Reached only through a break; getResourceName turns the failing id into its resource
        // name for the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Delivered on the main thread, so the list and the privacy label can be changed directly; the
     * subscription starts in onCreate and ends in onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(event: BusEvent) {
        if (event is BusEvent.ScrollToComment) {
            val position = event.position

            // PositionScroller receives the adapter position and is handed to the layout manager,
            // which animates to that row; if the list has no layout manager, nothing happens.
            val snapper = PositionScroller(requireContext())
            snapper.targetPosition = position

            binding.commentsList.layoutManager?.startSmoothScroll(snapper)
        }
        if (event is BusEvent.CommentPrivacyChanged) {
            // Only a confirmed result changes the label and its tag, and the chosen code is also
            // sent to analytics as comment_privacy.
            if (event.hasResult) {
                updatePrivacy(event.commentPrivacy, true)

                analytics.trackEvent(
                    "COMMENT_PRIVACY_CHANGED",
                    buildJsonObject { put("comment_privacy", event.commentPrivacy) }
                )
            }
        }
    }

    /**
     * Removes the loading row and progress view, then adds the network error text as an action row
     * at the end of the list.
     */
    override fun onNetworkError() {
        hideLoading()
        binding.progressLayout.b.visibility = View.GONE
        commentAdapter?.let {
            it.addActionItem(getString(R.string.network_error))
        }
    }

    /**
     * A list value is the loaded thread, and a CommentResponse is the outcome of one write; any
     * other value only clears the loading state.
     */
    override fun onValueChanged(value: Any) {
        hideLoading()
        binding.progressLayout.b.visibility = View.GONE
        if (value is MutableList<*>) {
            // Unchecked cast: the elements are taken to be DetailsState without checking each one.
            val items = value as MutableList<DetailsState>
            if (items.isNotEmpty()) {
                commentAdapter?.addItems(items)

                // When the screen was opened for a particular comment, finds its row and posts its
                // vertical offset together with its index as ScrollToPosition, so the enclosing
                // screen can scroll there.
                val uuid = commentUuid
                if (uuid != null && !uuid.isBlank()) {
                    val adapter = commentAdapter
                    val dataSourceIndex: Int? = if (adapter != null) {
                        var index = -1
                        if (adapter.items.size > 0 && adapter.pritaraRecyclerView != null) {
                            // forEachIndexed keeps overwriting index, so the last matching row
                            // wins; when no list is attached to the adapter, the search is skipped
                            // and index stays -1, so nothing is posted.
                            adapter.items.forEachIndexed { position, item ->
                                if (item is DetailsViewItem.CommentItem && item.entity.uuid == commentUuid) {
                                    index = position
                                }
                            }
                        }
                        index
                    } else {
                        null
                    }
                    if (dataSourceIndex != null && dataSourceIndex != -1) {
                        val itemView =
                            binding.commentsList.layoutManager?.findViewByPosition(dataSourceIndex)
                        // If the row is not laid out yet, findViewByPosition returns null and only
                        // the list's own y is used; for example, a list y of 120f and a row y of
                        // 340f give 460f.
                        val position = binding.commentsList.y + (itemView?.y ?: 0f)

                        postEvent(BusEvent.ScrollToPosition(position, dataSourceIndex))
                    }
                }
            } else {
                // An empty thread shows the no-comments header instead of rows.
                commentAdapter?.humanHeader(
                    getString(R.string.no_comments), getString(R.string.comments_will_be_shown)
                )
            }
        }
        // type picks the operation, as the analytics name sent by each branch shows: 1 is a reply,
        // 2 an edit, 3 a delete and 4 a new comment. Other types change nothing but the privacy
        // label.
        if (value is CommentResponse) {
            when (value.type) {
                1 -> {
                    value.item?.let { item ->
                        commentAdapter?.let { adapter ->
                            val adapterItems = adapter.items
                            if (adapterItems.size > 0) {
                                // The reply goes directly after the last row that shares its
                                // parent. For example, with rows [A, R1, R2] where R1 and R2 have
                                // parent A, a new reply with parent A finds index 2 and is
                                // inserted at 3. If no row has that parent, the list is left
                                // unchanged.
                                val index = adapterItems.indexOfLast {
                                    it is DetailsViewItem.CommentItem && it.parent == item.parent
                                }
                                if (index != -1) {
                                    val position = index + 1
                                    adapterItems.add(position, item)
                                    adapter.notifyItemInserted(position)
                                }
                            }
                        }
                    }
                    // The input is reset and the keyboard hidden whether or not a row was
                    // inserted.
                    resetInput()

                    KeyboardUtils.hideKeyboard(requireActivity())

                    analytics.trackEvent(
                        "REPLY_COMMENT",
                        buildJsonObject { put("meeting_id", meetingUuid) }
                    )
                }

                2 -> {
                    value.item?.let { item ->
                        commentAdapter?.let { adapter ->
                            if (adapter.items.size > 0) {
                                var index = -1
                                adapter.items.forEachIndexed { position, current ->
                                    if (current is DetailsViewItem.CommentItem &&
                                        current.entity.uuid == item.entity.uuid
                                    ) {
                                        // The existing entity is updated in place rather than
                                        // replaced, so the row keeps its position and stable id.
                                        // Only these five fields are copied, and every row with
                                        // that uuid receives them.
                                        current.entity.apply {
                                            count = item.entity.count
                                            privacy = item.entity.privacy
                                            comment = item.entity.comment
                                            mentions = item.entity.mentions
                                            teamMentions = item.entity.teamMentions
                                        }
                                        index = position
                                    }
                                }
                                // Only the last updated row is notified, because index holds the
                                // last match.
                                if (index != -1) {
                                    adapter.notifyItemChanged(index)
                                }
                            }
                        }
                    }
                    resetInput()

                    KeyboardUtils.hideKeyboard(requireActivity())

                    analytics.trackEvent(
                        "UPDATE_COMMENT",
                        buildJsonObject { put("meeting_id", meetingUuid) }
                    )
                }

                3 -> {
                    // Only 204 No Content counts as a successful delete; any other code shows a
                    // generic error toast and leaves the list untouched.
                    if (value.code == HttpURLConnection.HTTP_NO_CONTENT) {
                        // With deleteChildren, the comment and every row whose parent equals its
                        // uuid are removed together, and the whole list is rebound.
                        if (value.deleteChildren) {
                            commentAdapter?.let { adapter ->
                                val uuid = value.uuid
                                if (adapter.items.size > 0) {
                                    // Drops the comment together with its replies
                                    adapter.items.removeAll {
                                        it is DetailsViewItem.CommentItem &&
                                            (it.entity.uuid == uuid || it.parent == uuid)
                                    }
                                    adapter.notifyDataSetChanged()
                                }
                            }
                        } else {
                            commentAdapter?.let { adapter ->
                                val uuid = value.uuid
                                val adapterItems = adapter.items
                                if (adapterItems.size > 0) {
                                    var index = -1
                                    // Without deleteChildren, only the last row carrying that uuid
                                    // is removed and its replies stay. notifyItemRangeChanged then
                                    // rebinds the rows that moved up.
                                    adapterItems.forEachIndexed { position, item ->
                                        if (item is DetailsViewItem.CommentItem && item.entity.uuid == uuid) {
                                            index = position
                                        }
                                    }
                                    if (index != -1) {
                                        adapterItems.removeAt(index)
                                        adapter.notifyItemRemoved(index)
                                        adapter.notifyItemRangeChanged(index, adapterItems.size)
                                    }
                                }
                            }
                        }
                        // Either branch can empty the list, in which case the no-comments header
                        // is shown again.
                        if ((commentAdapter?.items?.size ?: 0) <= 0) {
                            commentAdapter?.humanHeader(
                                getString(R.string.no_comments),
                                getString(R.string.comments_will_be_shown)
                            )
                        }

                        analytics.trackEvent(
                            "DELETE_COMMENT",
                            buildJsonObject { put("meeting_id", meetingUuid) }
                        )
                    } else {
                        ToastUtils.showToast(requireContext(), getString(R.string.generic_error))
                    }
                }

                4 -> {
                    commentAdapter?.let { adapter ->
                        val adapterItems = adapter.items
                        if (adapterItems.size > 0 && adapter.pritaraRecyclerView != null) {
                            // The first ErrorItem is removed before the new comment is appended.
                            // The removal notice is posted to the list's message queue rather than
                            // sent at once.
                            val emptyItem = adapterItems.firstOrNull { it is ErrorItem }
                            if (emptyItem != null) {
                                val index = adapterItems.indexOf(emptyItem)
                                adapterItems.removeAt(index)
                                adapter.pritaraRecyclerView?.post { adapter.notifyItemRemoved(index) }
                            }
                        }
                    }
                    // A new comment is always appended at the end of the list.
                    value.item?.let { item ->
                        commentAdapter?.let { adapter ->
                            adapter.items.add(item)
                            adapter.notifyItemInserted(adapter.items.size - 1)
                        }
                    }
                    resetInput()

                    // The size is captured now, and 500 ms later the list scrolls to the last row.
                    // _binding is used because the view may be destroyed by then, and in that case
                    // the scroll is skipped.
                    commentAdapter?.let { adapter ->
                        val smoothSnapTo = adapter.items.size
                        if (smoothSnapTo > 0) {
                            binding.commentsList.postDelayed(
                                { _binding?.commentsList?.smoothScrollToPosition(smoothSnapTo - 1) },
                                500
                            )
                        }
                    }

                    analytics.trackEvent(
                        "NEW_COMMENT",
                        buildJsonObject { put("meeting_id", meetingUuid) }
                    )
                }
            }
            // Every response, whatever its type, resets the privacy label to code 40, "All members
            // with access".
            updatePrivacy(40, true)
        }
    }

    /**
     * Clears loading and adds a sign-in prompt as an action row; onShown does exactly the same.
     */
    override fun onHidden() {
        hideLoading()
        binding.progressLayout.b.visibility = View.GONE
        commentAdapter?.let {
            it.addActionItem(getString(R.string.sign_in_to_view_and_comment))
        }
    }

    /**
     * Clears loading and posts ClearSession on the bus rather than retrying from here.
     */
    override fun onRetryRequested() {
        hideLoading()
        binding.progressLayout.b.visibility = View.GONE
        postEvent(BusEvent.ClearSession)
    }

    /**
     * A null title becomes an empty toast message.
     */
    override fun onTitleChanged(s: String?) {
        showMessage(s.orEmpty())
    }

    override fun onShown() {
        hideLoading()
        binding.progressLayout.b.visibility = View.GONE
        commentAdapter?.let {
            it.addActionItem(getString(R.string.sign_in_to_view_and_comment))
        }
    }

    override fun showMessage(message: String) {
        hideLoading()
        binding.progressLayout.b.visibility = View.GONE
        ToastUtils.showToast(requireContext(), message)
    }

    /**
     * Appends a StateItem row and sets scrollPending; while scrollPending is true, hideLoading
     * removes the first action row. The insert notice is posted to the list's queue rather than
     * sent at once.
     */
    override fun onViewModelReady() {
        val adapter = commentAdapter
        if (adapter != null && adapter.pritaraRecyclerView != null) {
            adapter.scrollPending = true

            adapter.items.add(StateItem(true, false, ""))
            val insertedPos = adapter.items.size - 1
            adapter.pritaraRecyclerView?.post { adapter.notifyItemInserted(insertedPos) }
        }
    }

    /**
     * Clearing scrollPending stops hideLoading from removing rows, and the progress view is shown
     * again.
     */
    override fun onBackPressedHook() {
        commentAdapter?.scrollPending = false
        binding.progressLayout.b.visibility = View.VISIBLE
    }

    /**
     * Normalises the plan name before comparing. " - ".trim() is "-", so the name is cut at its
     * first hyphen: "Premium - Annual" becomes "premium" and returns true, "Business" becomes
     * "business" and returns true, and a null or blank plan returns false.
     */
    fun isBusinessOrPremium(): Boolean {
        val plan = dataStore.planName
        if (plan != null && !plan.isBlank()) {
            val normalizedPlan = if (plan.contains(" - ".trim(), ignoreCase = true)) {
                plan.split(" - ".trim())[0].trim()
            } else {
                plan.trim()
            }.lowercase(Locale.ROOT)
            if ("business" == normalizedPlan || "premium" == normalizedPlan) {
                return true
            }
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both lists turn off autoScroll and take the adapters built in onCreate, so the rows
        // survive view recreation.
        val overlay = binding.commentsList

        overlay.autoScroll = false
        overlay.adapter = commentAdapter
        overlay.isNestedScrollingEnabled = true

        val container = binding.participantsList

        container.autoScroll = false
        container.adapter = participantsAdapter
        container.isNestedScrollingEnabled = true

        val editText = binding.commentInput

        // Read-only mode disables typing in the input entirely.
        editText.isEnabled = !dataStore.readOnly
        val context = requireContext()
        // The mention helper is attached to the edit text through a text watcher and a click
        // listener, then kept in mentions.
        val helper = MentionHelper()
        helper.c = Holder(editText, 25)
        helper.d = ListHolder(context, editText)
        helper.a = ParticipantsHider(this)
        helper.b = ParticipantsHider(this)
        editText.addTextChangedListener(TextWatcherAdapter(helper, 0))
        editText.setOnClickListener(ActionClickListener(helper, 5))
        mentions = helper
        editText.showSoftInputOnFocus = true
        editText.isFocusableInTouchMode = true
        editText.setScroller(Scroller(requireContext()))
        editText.movementMethod = ScrollingMovementMethod()

        // Text watchers run in the order they were added, so CommentTextWatcher sees each change
        // after the mention watcher has.
        editText.setOnTouchListener(CommentTouchListener(this, editText))
        editText.addTextChangedListener(CommentTextWatcher(this))

        // Both buttons share one listener class, told apart by the second argument: 0 for cancel
        // and 1 for send. The privacy label below uses 2.
        binding.cancelButton.setOnClickListener(CommentClickListener(this, 0))
        binding.actionButton.setOnClickListener(CommentClickListener(this, 1))

        // The input starts with privacy code 40 and a visible, enabled label.
        updatePrivacy(40, true)

        binding.premiumCaption.text = buildGatedFeatureText(
            type = 1,
            context = requireContext(),
            featureKey = "premium",
            planCode = dataStore.planName,
            plans = dataStore.plans,
            featurePlans = dataStore.featurePlans,
            restricted = dataStore.orgSettings?.hasActiveRetiredPaidLicense
        )

        binding.privacyText.setOnClickListener(CommentClickListener(this, 2))
        binding.brandLayout.visibility = if (dataStore.showBrand) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Both collectors start before viewModel.comments is requested further down.
        flowCollector(this, viewModel)
        subCollector()

        // Without arguments, no comments are requested and meetingUuid stays "".
        arguments?.let { bundle ->
            bundle.getInt(EXTRA_TIME).let { time ->
                extraTime = if (time == -1) {
                    null
                } else {
                    time
                }
            }
            bundle.getLong(EXTRA_END_TIME).let { value ->
                val milliseconds = bundle.getBoolean(EXTRA_MILLISECONDS)

                meetingUuid = bundle.getString(EXTRA_UUID, "")
                showOnLaunch = bundle.getBoolean(EXTRA_SHOW, false)
                showKeyboard = bundle.getBoolean(EXTRA_KEYBOARD, false)
                commentUuid = bundle.getString(EXTRA_COMMENT_UUID, "")

                // A positive end time is turned into seconds. With EXTRA_MILLISECONDS, 90500
                // becomes 90.0, because the Long division drops the remainder; without it, 90
                // stays 90.0. Zero or a negative value means no end time, so null is sent.
                val endTime = if (value > 0) {
                    if (milliseconds) {
                        (value / 1000).toDouble()
                    } else {
                        value.toDouble()
                    }
                } else {
                    null
                }

                viewModel.comments(meetingUuid, endTime)
            }
        }

        analytics.trackEvent(
            "MEETING_COMMENTS_VIEWED",
            buildJsonObject { put("meeting_id", meetingUuid) }
        )

        // directExecutor runs the listener on whichever thread completes the future, and get()
        // does not block there because the future is already done.
        controllerFuture.addListener(
            {
                mediaController = controllerFuture.get()
            }, MoreExecutors.directExecutor()
        )

        // Without the comments feature, the input is hidden and a lock message built from the plan
        // data is shown in its place.
        if (!hasCommentsFeature()) {
            binding.inputLayout.visibility = View.GONE
            binding.featureLock.container.visibility = View.VISIBLE
            binding.featureLock.message.text = buildGatedFeatureText(
                context = requireContext(),
                featureKey = "comments",
                planCode = dataStore.planName,
                plans = dataStore.plans,
                featurePlans = dataStore.featurePlans,
                restricted = dataStore.orgSettings?.hasActiveRetiredPaidLicense
            )
        }
    }

    /**
     * Collects uiState only while the view is at least STARTED, pausing when it stops, and
     * distinctUntilChanged skips any state equal to the one before it.
     */
    private fun subCollector() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.flowWithLifecycle(
                    viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED
                ).distinctUntilChanged().collect(CommentStateCollector(this@CommentFragment))
        }
    }

    /**
     * Hiding collapses replyLayout to GONE while its four children become INVISIBLE and keep their
     * space; showing makes all five VISIBLE.
     */
    fun setContentVisible2(
        flag: Boolean
    ) {
        binding.replyLayout.visibility = if (flag) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.replyTitle.visibility = if (flag) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        binding.replyText.visibility = if (flag) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        binding.authorText.visibility = if (flag) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        binding.cancelButton.visibility = if (flag) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    /**
     * Returns the input area to the new-comment state: clears the pending items and the tags on
     * the reply views, restores send button tag 4 with its label, empties and unfocuses the input,
     * and hides the reply strip and the premium caption.
     */
    fun resetInput() {
        pendingItems.clear()

        binding.authorText.tag = null
        binding.replyTitle.tag = null
        binding.replyText.tag = null
        // Tag 4 keeps the privacy label enabled, since setSendButton disables it only for tag 1.
        setSendButton(
            4, text = getString(R.string.comment_send)
        )
        binding.authorText.text = ""
        binding.replyText.text = ""
        binding.commentInput.setText("")
        binding.commentInput.setSelection(
            0
        )
        binding.commentInput.clearFocus()
        setContentVisible2(
            flag = false
        )
        binding.premiumCaption.visibility = View.GONE
    }

    /**
     * Builds "Privacy <label>" in the shared text builder, with the label coloured. Codes 10, 20
     * and 30 have their own entities and any other code falls back to 40. The tag keeps the code
     * as passed, so 99 shows the code 40 label but is tagged 99. When visible is false, the label
     * is INVISIBLE and disabled.
     */
    fun updatePrivacy(
        commentPrivacy: Int, visible: Boolean
    ) {
        text.clear()
        binding.privacyText.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        binding.privacyText.isEnabled = visible
        binding.privacyText.tag = commentPrivacy

        val privacyEntity = when (commentPrivacy) {
            10 -> {
                CommentPrivacyEntity(
                    10,
                    R.drawable.privacy_owner,
                    "Only me",
                    "Only you can view this comment and its replies"
                )
            }

            20 -> {
                CommentPrivacyEntity(
                    20,
                    R.drawable.privacy_tagged,
                    "Tagged members",
                    "Only tagged members can view this comment and its replies"
                )
            }

            30 -> {
                CommentPrivacyEntity(
                    30,
                    R.drawable.privacy_exclude,
                    "Participants & tagged members",
                    "Only participants and tagged members can view this comment and its replies"
                )
            }

            else -> {
                CommentPrivacyEntity(
                    40,
                    R.drawable.privacy_everyone,
                    "All members with access",
                    "All members with access to this meeting can view this comment and its replies"
                )
            }
        }
        val prefix = text.append(getString(R.string.privacy)).append(" ")
        val span = ForegroundColorSpan(requireContext().getColor(R.color.black800))
        // start is the length after the prefix, so the span covers only the label; for example, an
        // 8-character prefix and a 12-character label give a span from 8 to 20.
        val start = prefix.length
        prefix.append(privacyEntity.privacy)
        prefix.setSpan(
            span,
            start,
            prefix.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        binding.privacyText.text = text
    }

    /**
     * Unregisters from the bus, releases the controller, dismisses any open dialog, clears the
     * binding after super and hides the keyboard.
     */
    override fun onDestroyView() {
        EventBusBinder.unregister(this)
        if (::controllerFuture.isInitialized) {
            MediaController.releaseFuture(controllerFuture)
        }
        premiumDialog?.dismiss()
        confirmDialog?.dismiss()
        super.onDestroyView()
        _binding = null
        KeyboardUtils.hideKeyboard(requireActivity())
    }

    /**
     * Runs before any view exists, so everything set up here outlives view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusBinder.register(this)
        arguments?.let { bundle ->
            val flow = if (BuildVersion.isAtLeast(33)) {
                bundle.getSerializable("EXTRA_FLOW", PlayFlow::class.java)
            } else {
                bundle.getSerializable("EXTRA_FLOW") as? PlayFlow
            }
            playFlow = flow ?: PlayFlow.MEETING
            val meetingType = (if (BuildVersion.isAtLeast(33)) {
                bundle.getSerializable("EXTRA_TYPE", MeetingType::class.java)
            } else {
                bundle.getSerializable("EXTRA_TYPE") as? MeetingType
            }) ?: MeetingType.MEETING
        }
        // as? leaves clipboardManager null when the returned service is not a ClipboardManager.
        val systemService = requireContext().getSystemService("clipboard")
        clipboardManager = systemService as? ClipboardManager
        viewModel.prepare()

        val sessionToken = SessionToken(
            requireContext(),
            ComponentName(
                requireContext(),
                if (playFlow != PlayFlow.DETAILS) MeetingPlayback::class.java else SnippetPlayback::class.java
            )
        )
        // buildAsync returns at once; the controller becomes available only through the listener
        // added in onViewCreated.
        controllerFuture = MediaController.Builder(requireContext(), sessionToken).buildAsync()

        // Stable ids let the list keep row identity across the in-place edits made in
        // onValueChanged.
        val participants = ParticipantsAdapter(0)
        participants.setHasStableIds(true)
        participants.placeholder = CommentParticipantListener(this)
        participantsAdapter = participants
        // The organisation's users and teams that prepare loads are the rows offered for mentions;
        // collected for the fragment's life, as long as the adapter that keeps them.
        lifecycleScope.launch {
            viewModel.teamUsers.map { LoadResult.Success(it) }
                .collect(CommentParticipantsCollector(this@CommentFragment))
        }

        val adapter = MeetingDetailsAdapter()
        adapter.setHasStableIds(true)
        adapter.matchListener = CommentParticipantListener(this)
        commentAdapter = adapter
    }

    /**
     * Removes the first action row only while scrollPending is set, which onViewModelReady sets
     * and onBackPressedHook clears.
     */
    fun hideLoading() {
        val adapter = commentAdapter
        if (adapter != null && adapter.scrollPending) {
            adapter.removeFirstAction()
        }
    }

    /**
     * Returns false when gatedFeature is null.
     */
    fun hasCommentsFeature() = dataStore.gatedFeature?.isFeatureEnabled("comments") == true

    /**
     * Stores the mode on the button's tag and disables the privacy label only for tag 1.
     */
    fun setSendButton(tag: Int, text: String) {
        val button = binding.actionButton
        button.tag = tag
        button.text = text
        binding.privacyText.isEnabled = tag != 1
    }

    /**
     * The dialog is kept in premiumDialog so onDestroyView can dismiss it; its confirm action does
     * nothing.
     */
    fun showPremiumDialog() {
        val context = requireContext()
        val title = getString(R.string.pritara_premium)
        val upgrade = getString(R.string.upgrade)
        val body = buildGatedFeatureText(
            type = 2,
            context = requireContext(),
            featureKey = "premium",
            planCode = dataStore.planName,
            plans = dataStore.plans,
            featurePlans = dataStore.featurePlans,
            restricted = dataStore.orgSettings?.hasActiveRetiredPaidLicense
        ).toString()
        premiumDialog = ConfirmDialog(context, null, true, upgrade, body, null, title, {}).also {
            it.show()
        }
    }

    /**
     * Argument keys read in onViewCreated; EXTRA_FLOW and EXTRA_TYPE are read in onCreate as
     * literal strings.
     */
    companion object {
        private const val EXTRA_END_TIME = "EXTRA_END_TIME"
        private const val EXTRA_KEYBOARD = "EXTRA_KEYBOARD"
        private const val EXTRA_MILLISECONDS = "EXTRA_MILLISECONDS"
        private const val EXTRA_SHOW = "EXTRA_SHOW"
        private const val EXTRA_TIME = "EXTRA_TIME"
        private const val EXTRA_UUID = "EXTRA_UUID"
        private const val EXTRA_COMMENT_UUID = "EXTRA_COMMENT_UUID"
    }
}
