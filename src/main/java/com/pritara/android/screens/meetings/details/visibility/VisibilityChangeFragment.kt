/*
 * Lets the user pick the privacy level of a meeting or of one of its snippets from a list of
 * options, then either hands the choice back over the event bus (sharing flow) or asks the view
 * model to change it. onCreate reads the flags and ids from the arguments, registers with EventBus
 * and builds the option adapter; onViewCreated reads the current privacy settings, preselects them
 * and, for a snippet, disables options stricter than the meeting. Every selection change, from a
 * row tap or a team pick posted on the bus, runs updateVisibilityState, which compares the choice
 * with the current setting, enables the action button, may show a confirmation dialog and rewires
 * the button's click. A PrivacyParams result arriving in onValueChanged posts a change event,
 * tracks it in analytics and closes the sheet.
 */
package com.pritara.android.screens.meetings.details.visibility

import analytics2.AnalyticsEvents
import analytics2.SegmentEventSender
import com.pritara.android.screens.entities.VisibilityEntity
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import com.pritara.android.R
import com.pritara.android.databinding.FragmentVisibilityChangeBinding
import com.pritara.android.domains.models.PrivacyParams
import com.pritara.android.screens.entities.PrivacySettingEntity
import com.pritara.android.screens.entities.PrivacyTeamEntity
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.details.comment.CommentPrivacyAdapter
import com.pritara.android.screens.meetings.filters.FilterViewItem.TeamFilter
import com.google.android.play.core.ktx.MiscUtils
import app.compat.BuildVersion
import dagger.hilt.android.AndroidEntryPoint
import dialogs.ConfirmDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import javax.inject.Inject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.greenrobot.eventbus.ThreadMode

/**
 * Whether the sheet edits a meeting or a snippet is decided everywhere by one test: a blank or
 * missing snippet privacy means meeting.
 */
@AndroidEntryPoint
class VisibilityChangeFragment : HiltVisibilityHostFragment() {

    /**
     * Scoped to this fragment; it receives the raw arguments in onCreate and performs the privacy
     * change.
     */
    internal val viewModel by viewModels<VisibilityViewModel>()
    
    private val eventBus = EventBus.getDefault()
    
    /**
     * Built in onCreate before any view exists, so the option list and its selection survive view
     * re-creation.
     */
    internal var adapter: CommentPrivacyAdapter? = null
    
    internal var dialog: ConfirmDialog? = null
    
    private var privacyPopup: ConfirmDialog? = null
    
    /**
     * These three flags default to true, false and true when the arguments omit them, and are
     * passed to the option builder.
     */
    private var teamSharing: Boolean = true
    
    /**
     * When true, the choice is posted back to the caller instead of being saved through the view
     * model, and the button reads "apply".
     */
    private var fromSharing: Boolean = false
    
    private var canChangeTeam: Boolean = true
    
    /**
     * getString with a default returns "" when the key is absent, so these are empty rather than
     * null in that case.
     */
    internal var meetingUuid: String? = ""
    
    internal var snippetUuid: String? = ""

    /**
     * Current settings read from the arguments in onViewCreated; they are the baseline that
     * updateVisibilityState compares against.
     */
    private var meetingPrivacy: PrivacySettingEntity? = null
    
    private var snippetPrivacy: PrivacySettingEntity? = null

    /**
     * Only the DETAILS value changes which event and analytics name onValueChanged uses.
     */
    private var playFlow: PlayFlow? = null
    
    /**
     * Read in onViewCreated; a recurring meeting with a non-public choice gets the extra access
     * dialog.
     */
    internal var isRecurring: Boolean = false

    @Inject
    lateinit var analytics: AnalyticsEvents

    /**
     * Set in onCreateView and cleared in onDestroyView; the many binding!! accesses assume the
     * view is alive.
     */
    private var binding: FragmentVisibilityChangeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments at all, every field keeps its default and the view model gets no
        // arguments.
        arguments?.let { args ->
            teamSharing = args.getBoolean("TEAM_SHARING", true)
            fromSharing = args.getBoolean("FROM_SHARING", false)
            canChangeTeam = args.getBoolean("CAN_CHANGE_TEAM", true)
            meetingUuid = args.getString("EXTRA_UUID", "")
            snippetUuid = args.getString("EXTRA_SNIPPET_UUID", "")
            // The view model changes the privacy of the meeting, or of the snippet, the sheet is
            // opened for.
            viewModel.readArguments(args)
        }

        // Needed so onBusEvent receives the team picks posted by the team selection screen.
        eventBus.register(this)

        // Each row tap calls updateVisibilityState, which reads the adapter's current selection.
        adapter = CommentPrivacyAdapter { updateVisibilityState() }.apply {
            setHasStableIds(true)
            val options = MiscUtils.buildVisibilityOptions(viewModel.userName, fromSharing, teamSharing, canChangeTeam, viewModel.userTeams, 4)
            val start = items.size
            items.addAll(options)
            notifyItemRangeInserted(start, items.size)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentVisibilityChangeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Open dialogs are dismissed here so they do not outlive the view whose binding is cleared
     * below.
     */
    override fun onDestroyView() {
        eventBus.unregister(this)
        dialog?.dismiss()
        privacyPopup?.dismiss()
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let { args ->
            playFlow = if (BuildVersion.isAtLeast(33)) {
                args.getSerializable("EXTRA_TYPE", PlayFlow::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable("EXTRA_TYPE") as? PlayFlow
            }
            meetingPrivacy = if (BuildVersion.isAtLeast(33)) {
                args.getSerializable("MEETING_PRIVACY", PrivacySettingEntity::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable("MEETING_PRIVACY") as? PrivacySettingEntity
            }
            snippetPrivacy = if (BuildVersion.isAtLeast(33)) {
                args.getSerializable("SNIPPET_PRIVACY", PrivacySettingEntity::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable("SNIPPET_PRIVACY") as? PrivacySettingEntity
            }
            isRecurring = args.getBoolean("EXTRA_RECURRING", false)
        }

        // For example, SNIPPET_PRIVACY absent or with privacy "" gives isMeeting true; any
        // non-blank snippet privacy gives false.
        val isMeeting = snippetPrivacy?.privacy.isNullOrBlank()

        // Four titles: meeting or snippet, each in a sharing and a plain variant.
        binding!!.headerY.commentsText.text = if (isMeeting) {
            if (fromSharing) {
                getString(R.string.set_meeting_privacy)
            } else {
                getString(R.string.privacy)
            }
        } else {
            if (fromSharing) {
                getString(R.string.set_snippet_privacy)
            } else {
                getString(R.string.snippet_privacy)
            }
        }

        binding!!.headerY.backImage.setOnClickListener {
            dismiss()
        }

        // The shared list layout is reused as a static picker: progress, footer and
        // pull-to-refresh are turned off.
        binding!!.let { b ->
            b.itemView.root.apply {
                visibility = View.VISIBLE
            }
            b.itemView.progressView.apply {
                visibility = View.GONE
            }
            b.itemView.list.apply {

                itemAnimationsEnabled = false

                b.itemView.commentFooter.root.apply {
                    visibility = View.GONE
                }
                adapter = this@VisibilityChangeFragment.adapter
            }
            b.itemView.swipeRefresh.apply {
                isEnabled = false
                isRefreshing = false
            }
        }

        // actionCancel serves as the confirm button here, labelled "apply" in the sharing flow and
        // "validate" otherwise, while the save button stays hidden.
        binding!!.actionButtons.apply {
            actionContainer.visibility = View.VISIBLE
            actionSave.visibility = View.GONE
            actionCancel.text = if (fromSharing) {
                getString(R.string.apply)
            } else {
                getString(R.string.validate)
            }
        }

        // Preselects the stored setting; a null privacy becomes "" and null teams an empty list.
        adapter?.apply {
            val selectedPrivacy = if (isMeeting) {
                meetingPrivacy?.privacy
            } else {
                snippetPrivacy?.privacy
            }
            val selectedTeams = if (isMeeting) {
                meetingPrivacy?.privacyTeams
            } else {
                snippetPrivacy?.privacyTeams
            }
            selectPrivacy(selectedPrivacy.orEmpty(), selectedTeams ?: emptyList())
        }

        // A snippet cannot be shared more narrowly than its meeting, so stricter options are disabled
        if (!isMeeting) {
            adapter?.apply {
                val meetingPrivacyValue = meetingPrivacy?.privacy
                val snippetPrivacyValue = snippetPrivacy?.privacy

                // When either value is blank or the list is empty nothing is disabled; a meeting
                // at "private" matches none of the branches, so every option stays enabled.
                if (items.isNotEmpty() && meetingPrivacyValue != null && meetingPrivacyValue.isNotBlank() && snippetPrivacyValue != null && snippetPrivacyValue.isNotBlank()) {
                    // A snippet may never be narrower than its meeting, so each wider meeting
                    // level disables every stricter snippet option. A "public" meeting disables
                    // "private", the "team" option and "organization", which leaves
                    // only "public" selectable.
                    if (meetingPrivacyValue == "team-".dropLast(1)) {
                        items.filterIsInstance<VisibilityEntity>().forEach { visibility ->
                            if (visibility.privacy == "private") {
                                visibility.enabled = false
                            }
                        }
                    } else if (meetingPrivacyValue == "organization") {
                        items.filterIsInstance<VisibilityEntity>().forEach { visibility ->
                            if (visibility.privacy == "private") {
                                visibility.enabled = false
                            }

                            if (visibility.privacy == "team-".dropLast(1)) {
                                visibility.enabled = false
                            }
                        }
                    } else if (meetingPrivacyValue == "public") {
                        items.filterIsInstance<VisibilityEntity>().forEach { visibility ->
                            if (visibility.privacy == "private") {
                                visibility.enabled = false
                            }

                            if (visibility.privacy == "team-".dropLast(1)) {
                                visibility.enabled = false
                            }

                            if (visibility.privacy == "organization") {
                                visibility.enabled = false
                            }
                        }
                    }

                    // All rows are redrawn so the changed enabled flags show.
                    notifyItemRangeChanged(0, items.size)
                }
            }
        }

        // The button starts disabled and is enabled only once updateVisibilityState sees a changed
        // choice.
        setSaveEnabled(false)

        flowCollector(viewModel)
    }

    override fun getPeekHeight(): Int {
        return BuildVersion.dpToPx(16)
    }

    /**
     * The loader is shown while a request runs; the callbacks below hide it again.
     */
    override fun onLoading() {
        binding!!.itemView.swipeRefresh.isRefreshing = false
        binding!!.itemView.refreshingView.loader.apply {
            visibility = View.VISIBLE
        }
    }

    override fun showMessage(message: String) {
        binding!!.itemView.refreshingView.loader.apply {
            visibility = View.GONE
        }

        ToastUtils.showToast(requireContext(), message)
    }

    override fun onContentReady() {
        binding!!.itemView.refreshingView.loader.apply {
            visibility = View.GONE
        }
    }

    override fun onRefresh() {
        binding!!.itemView.refreshingView.loader.apply {
            visibility = View.GONE
        }
    }

    /**
     * Posts ClearSession to the bus and closes the sheet without saving.
     */
    override fun onReload() {
        eventBus.post(BusEvent.ClearSession)
        dismiss()
    }

    /**
     * Only a PrivacyParams value is handled; any other value just hides the loader.
     */
    override fun onValueChanged(value: Any) {
        binding!!.itemView.refreshingView.loader.apply {
            visibility = View.GONE
        }
        if (value is PrivacyParams) {
            // A false status keeps the sheet open and shows a load error toast.
            if (value.status) {
                // From the details flow the change is reported as a snippet change; every other
                // flow, including a null one, reports a general change.
                if (playFlow != null && playFlow == PlayFlow.DETAILS) {
                    eventBus.post(
                        BusEvent.SnippetPrivacyChanged(
                            uuid = value.uuid,
                            privacy = value.privacySetting.privacy,
                            privacySettingEntity = value.privacySetting
                        )
                    )

                    (analytics as SegmentEventSender).trackEvent(
                        "SNIPPET_PRIVACY_CHANGED",
                        buildJsonObject {
                            put("meeting_id", meetingUuid)
                            // The snippet id is added only when it is non-blank, so the event may
                            // carry the meeting id alone.
                            if (!snippetUuid.isNullOrBlank()) {
                                put("snippet_id", snippetUuid)
                            }
                        }
                    )
                } else {

                    // isSnippet repeats the blank-snippet-privacy test used for isMeeting.
                    eventBus.post(
                        BusEvent.PrivacyChanged(
                            uuid = value.uuid,
                            privacy = value.privacySetting.privacy,
                            isSnippet = !snippetPrivacy?.privacy.isNullOrBlank(),
                            privacySettingEntity = value.privacySetting
                        )
                    )

                    (analytics as SegmentEventSender).trackEvent(
                        "MEETING_PRIVACY_CHANGED",
                        buildJsonObject {
                            put("meeting_id", meetingUuid)
                        }
                    )
                }
                // The sheet closes only after a successful change.
                dismiss()
            } else {
                ToastUtils.showToast(requireContext(), getString(R.string.error_loading_data))
            }
        }
    }

    /**
     * Delivered on the main thread, so the adapter and toasts can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(event: BusEvent) {
        when (event) {
            is BusEvent.VisibilityTeamSelected -> {
                // Events without a result are ignored; a result with zero teams only shows the
                // "select a team" toast.
                if (event.hasResult) {
                    if (event.count > 0) {
                        (event.data as? MutableList<TeamFilter>)?.let { teamFilters ->
                            adapter?.selectPrivacy("team-".dropLast(1).trim(), teamFilters.map {
                                PrivacyTeamEntity(it.uuid, it.name)
                            }.toList())
                        }

                        // Re-evaluates the button after the team pick, whatever the cast gave.
                        updateVisibilityState()
                    } else {
                        ToastUtils.showToast(requireContext(), getString(R.string.select_a_team))
                    }
                }
            }
            else -> {}
        }
    }


    override fun onClearState() {
        binding!!.itemView.refreshingView.loader.apply {
            visibility = View.GONE
        }
    }

    /**
     * The tint follows the enabled state: primary when enabled, divider_light when disabled.
     */
    internal fun setSaveEnabled(enabled: Boolean) {
        binding!!.actionButtons.apply {
            actionCancel.apply {
                isEnabled = enabled
                backgroundTintList = ColorStateList.valueOf(requireContext().getColor(
                    if (isEnabled) {
                        R.color.primary
                    } else {
                        R.color.divider_light
                    }
                ))
            }
        }
    }

    /**
     * Runs after every selection change and rebuilds the button's state and click from the current
     * selection.
     */
    private fun updateVisibilityState() {
        // Dialogs from an earlier selection are closed first so they do not stack.
        dialog?.dismiss()
        privacyPopup?.dismiss()
        val isMeeting = snippetPrivacy?.privacy.isNullOrBlank()
        val isSnippet = !isMeeting
        // The selected row's privacy falls back to "private" when the row has none or the adapter
        // is null.
        val selectedPrivacyX = adapter?.items?.let { privacies ->
            (privacies[adapter?.selectedIndex!!] as VisibilityEntity).privacy ?: "private"
        } ?: "private"

        val selectedTeamsSet = adapter?.items?.let { privacies ->
            (privacies[adapter?.selectedIndex!!] as VisibilityEntity).privacyTeams ?: emptyList()
        } ?: emptyList()

        val privacy = if (isMeeting) {
            meetingPrivacy?.privacy
        } else {
            snippetPrivacy?.privacy
        }

        val teams = if (isMeeting) {
            meetingPrivacy?.privacyTeams
        } else {
            snippetPrivacy?.privacyTeams
        }

        // For "team" only the team lists are compared, otherwise only the privacy strings.
        // Example: stored "organization", selected "public" gives changed true; stored "team" with
        // [A], selected "team" with [A] gives false.
        val isOptionChanged = if (selectedPrivacyX == "team-".dropLast(1).trim()) {
            teams != selectedTeamsSet
        } else {
            privacy != selectedPrivacyX
        }

        // A "team" choice with no teams or with the stored teams leaves the button disabled and
        // returns before any dialog or listener is set.
        if (selectedPrivacyX == "team-".dropLast(1).trim() && selectedTeamsSet.isEmpty()) {
            setSaveEnabled(false)
            return
        }

        if (selectedPrivacyX == "team-".dropLast(1).trim() && teams == selectedTeamsSet) {
            setSaveEnabled(false)
            return
        }

        // In the sharing flow nothing is saved here; the click posts the choice and closes the
        // sheet, and only when teamSharing is true.
        if (fromSharing) {
            setSaveEnabled(isOptionChanged)

            binding!!.actionButtons.apply {
                // setOnClickListener replaces the listener from an earlier call, so the click uses
                // the values captured in this call.
                actionCancel.setOnClickListener({
                    if (teamSharing) {
                        eventBus.post(
                            BusEvent.VisibilityUpdated(
                                privacy = selectedPrivacyX,
                                teams = selectedTeamsSet,
                                isEmpty = !isSnippet
                            )
                        )
                        // The share screen shows the choice and sends it with its own save.
                        val chosen = PrivacySettingEntity(selectedPrivacyX, selectedTeamsSet)
                        // For a snippet the stored meeting setting passes through and the choice
                        // fills the snippet slot; for a meeting the choice fills the meeting slot
                        // and the snippet setting passes through.
                        eventBus.post(BusEvent.PrivacySelected(meetingUuid, snippetUuid, if (isSnippet) meetingPrivacy else chosen, if (isSnippet) chosen else snippetPrivacy))
                        dismiss()
                    }
                })
            }

            return
        }

        val snippet = if (!isMeeting) {
            getString(R.string.this_snippet)
        } else {
            getString(R.string.this_meeting)
        }

        // Unknown privacy strings fall back to the organization title.
        val title = when (selectedPrivacyX) {
            "private" -> getString(R.string.snippet_private, snippet)
            "team-".dropLast(1) -> getString(R.string.snippet_visible_for_team, snippet)
            "organization" -> getString(R.string.snippet_visible_for_organization, snippet)
            "public" -> getString(R.string.snippet_public, snippet)
            else -> getString(
                R.string.snippet_visible_for_organization,
                snippet
            )
        }

        // A public choice first shows a confirmation popup naming the user; control then still
        // goes on to enable the button and set its click.
        if (selectedPrivacyX == "public") {

            val popupView = LayoutInflater.from(requireContext()).inflate(R.layout.mark_as_public_snippet_confirmation, null, false)

            popupView.findViewById<TextView>(R.id.title)?.apply {
                text = getString(R.string.info_share_snippet_or_meeting, viewModel.userName)
            }

            popupView.findViewById<TextView>(R.id.description)?.apply {
                text = getString(
                    R.string.info_below_data_also_accessible, snippet,
                    viewModel.userName
                )
            }

            privacyPopup = ConfirmDialog(
                requireContext(),
                popupView,
                false,
                title,
                null,
                getString(R.string.cancel),
                getString(R.string.got_it)
            ) { confirmed ->
                // The dialog reports both buttons; only "got it" changes the privacy.
                if (confirmed) viewModel.changeMeetingPrivacy(selectedPrivacyX, isSnippet, selectedTeamsSet)
            }.also {
                it.show()
            }
        }

        // For a recurring meeting and any non-public choice, a dialog with the sharing_privacy
        // entries is shown; its answer is posted on the bus rather than sent to the view model.
        if (isMeeting && isRecurring && selectedPrivacyX != "public") {
            dialog = ConfirmDialog(
                requireContext(),
                false,
                title,
                getString(R.string.cancel),
                getString(R.string.allow_access_to_any_shared_snippets),
                resources.getStringArray(R.array.sharing_privacy)
            ) { _, it ->
                when (it) {
                    // Index 0 posts the choice with allowAccess false; teams are included only for
                    // "team" with a non-empty list.
                    0 -> {
                        if (selectedPrivacyX == "team-".dropLast(1).trim() && selectedTeamsSet.isNotEmpty()) {
                            eventBus.post(
                                BusEvent.VisibilityUpdated(
                                    privacy = selectedPrivacyX,
                                    teams = selectedTeamsSet,
                                    isEmpty = true,
                                    allowAccess = false
                                )
                            )
                        } else {
                            eventBus.post(
                                BusEvent.VisibilityUpdated(
                                    privacy = selectedPrivacyX,
                                    isEmpty = true,
                                    allowAccess = false
                                )
                            )
                        }
                    }
                    // Index 1 posts the same choice with allowAccess true.
                    1 -> {
                        if (selectedPrivacyX == "team-".dropLast(1).trim() && selectedTeamsSet.isNotEmpty()) {
                            eventBus.post(
                                BusEvent.VisibilityUpdated(
                                    privacy = selectedPrivacyX,
                                    teams = selectedTeamsSet,
                                    isEmpty = true,
                                    allowAccess = true
                                )
                            )
                        } else {
                            eventBus.post(
                                BusEvent.VisibilityUpdated(
                                    privacy = selectedPrivacyX,
                                    isEmpty = true,
                                    allowAccess = true
                                )
                            )
                        }
                    }
                }
            }.also {
                it.show()
            }
        }

        // The button reflects whether the choice differs from the stored setting.
        setSaveEnabled(isOptionChanged)

        binding!!.actionButtons.apply {
            // The click sends the change through the view model, whose result comes back in
            // onValueChanged.
            actionCancel.setOnClickListener({
                if (selectedPrivacyX.trim() == "team-".dropLast(1) && selectedTeamsSet.isEmpty()) {
                    ToastUtils.showToast(requireContext(), getString(R.string.select_a_team))
                    return@setOnClickListener
                }

                // Only a "team" choice passes its teams; the other levels use the call without a
                // team list.
                if (selectedPrivacyX.trim() == "team-".dropLast(1) && selectedTeamsSet.isNotEmpty()) {
                    viewModel.changeMeetingPrivacy(selectedPrivacyX, isSnippet, selectedTeamsSet)
                    return@setOnClickListener
                }

                viewModel.changeMeetingPrivacy(selectedPrivacyX, isSnippet)
            })
        }
    }
}
