/*
 * Shows and edits the sharing settings of either a meeting or a snippet, using the snippet's
 * privacy whenever a non-blank snippet id arrives in the arguments. onCreate reads the privacy
 * settings and ids and registers on the default EventBus, which is unregistered in onDestroyView.
 * onCreateView binds every required view by hand, and onViewCreated wires listeners and asks
 * ShareViewModel for the shared data. The results come back through the overridden callbacks,
 * which toggle b.c, show toasts, fill the settings rows or post privacy events and dismiss.
 * PrivacySelected bus events can swap the privacy settings while the fragment is open.
 */
package com.pritara.android.screens.meetings.details.share

import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.binding.LoaderLayoutBinding
import app.ui.binding.AdvancedShareBinding
import app.ui.binding.ActionButtonsBinding
import app.ui.binding.CheckableSettingsBinding
import com.pritara.android.R
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.entities.PrivacySettingEntity
import com.pritara.android.screens.entities.PrivacyTeamEntity
import com.pritara.android.screens.entities.SharedEntity
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.code.ExtraArgs
import com.pritara.android.screens.meetings.details.participants.ParticipantsAdapter
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.SingleDateSelector
import app.compat.BuildVersion
import app.json.DateUtils
import text.layout.CompatHelpers
import java.util.Locale
import com.pritara.android.utils.KeyboardUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import views.SimpleBinding
import com.bumptech.glide.toLocalDateTime

class AdvancedShareFragment : AdvancedShareFragmentBase() {
    private val eventBus = EventBus.getDefault()
    internal var participantsAdapter: ParticipantsAdapter? = null
    internal var clipboardManager: ClipboardManager? = null
    private var _binding: AdvancedShareBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding or after onDestroyView clears it, so
     * callbacks must not touch it outside that span.
     */
    internal val binding: AdvancedShareBinding get() = _binding!!

    /**
     * Built once, in onValueChanged, the first time a non-blank shareUntil arrives; later results
     * reuse it and only replace its positive-button listener.
     */
    internal var datePicker: MaterialDatePicker<Long?>? = null
    /**
     * Derived in onCreate from snippetUuid; it selects which privacy entity the two getters below
     * read.
     */
    internal var isSnippet: Boolean = false
    internal var isRecurring: Boolean = false
    internal var meetingUuid: String? = ""
    internal var snippetUuid: String? = ""
    internal var meetingPrivacy: PrivacySettingEntity? = null
    internal var snippetPrivacy: PrivacySettingEntity? = null
    var flow: PlayFlow = PlayFlow.DETAILS
    var email: String? = ""
    var snippetUrl: String? = ""
    var snippetShareUuid: String? = ""

    val viewModel: ShareViewModel by viewModels()

    /**
     * For example, with snippetUuid "s1" this reads snippetPrivacy?.privacy, and with a blank
     * snippet id it reads meetingPrivacy?.privacy; null if the chosen entity is absent.
     */
    internal val meetingPrivacyValue: String? get() = if (isSnippet) snippetPrivacy?.privacy else meetingPrivacy?.privacy
    internal val privacyTeams: List<PrivacyTeamEntity>? get() = if (isSnippet) snippetPrivacy?.privacyTeams else meetingPrivacy?.privacyTeams

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventBus.register(this)

        arguments?.apply {

            // From TIRAMISU on the value is read through ExtraArgs; older versions use
            // getSerializable, whose as? cast yields null for a missing key or another type.
            snippetPrivacy = (if (BuildVersion.isAtLeast(Build.VERSION_CODES.TIRAMISU)) {
                ExtraArgs.getSnippetPrivacyExtra(this@apply)
            } else {
                getSerializable("SNIPPET_PRIVACY") as? PrivacySettingEntity
            }) as PrivacySettingEntity?

            meetingPrivacy = (if (BuildVersion.isAtLeast(Build.VERSION_CODES.TIRAMISU)) {
                ExtraArgs.getMeetingPrivacyExtra(this@apply)
            } else {
                getSerializable("MEETING_PRIVACY") as? PrivacySettingEntity
            }) as PrivacySettingEntity?

            meetingUuid = getString("EXTRA_UUID", "")
            // Bundle.getString with a default returns "" when the key is missing, so these stay
            // non-null whenever arguments exist.
            snippetUuid = getString("EXTRA_SNIPPET_UUID", "")
        }

        // Computed after the arguments are read; a missing key leaves "" and so selects meeting
        // mode.
        isSnippet = !snippetUuid.isNullOrBlank()

        // Created with the fragment rather than the view and attached to binding.g in
        // onViewCreated; onValueChanged clears and refills it.
        participantsAdapter = ParticipantsAdapter(0).apply {
            setSelectable(true)
        }

        // Stays null when the fragment has no context or the service is not a ClipboardManager.
        clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_advanced_share, container, false)
        // Each id is recorded before its lookup so that a missing view can be reported by name
        var missingId = R.id.action_buttons
        // Any null lookup returns from run, leaving missingId on the failing id, and execution
        // falls through to the throw below; only a full success returns root from onCreateView.
        run {
            val buttonsView = ViewBindings.findChildViewById<View>(view, R.id.action_buttons) ?: return@run
            val buttons = ActionButtonsBinding.bind(buttonsView)
            missingId = R.id.loader
            val loaderView = ViewBindings.findChildViewById<View>(view, R.id.loader) ?: return@run
            val loader = LoaderLayoutBinding.bind(loaderView)
            missingId = R.id.header
            val headerView = ViewBindings.findChildViewById<View>(view, R.id.header) ?: return@run
            val header = SimpleBinding.bindHeader(headerView)
            // Assumes the inflated layout's root is a ConstraintLayout; any other root throws
            // ClassCastException.
            val root = view as ConstraintLayout
            missingId = R.id.copy_link
            val copyLink = ViewBindings.findChildViewById(view, R.id.copy_link) as Button? ?: return@run
            missingId = R.id.copy_link_divider
            val copyLinkDivider = ViewBindings.findChildViewById<View>(view, R.id.copy_link_divider) ?: return@run
            missingId = R.id.list_top_divider
            val listTopDivider = ViewBindings.findChildViewById<View>(view, R.id.list_top_divider) ?: return@run
            missingId = R.id.list
            val list = ViewBindings.findChildViewById(view, R.id.list) as PritaraRecyclerView? ?: return@run
            missingId = R.id.list_bottom_divider
            val listBottomDivider = ViewBindings.findChildViewById<View>(view, R.id.list_bottom_divider) ?: return@run
            missingId = R.id.access_divider
            val accessDivider = ViewBindings.findChildViewById<View>(view, R.id.access_divider) ?: return@run
            missingId = R.id.access_group
            // These three views are only checked for presence and are not passed into the binding.
            ViewBindings.findChildViewById(view, R.id.access_group) as Group? ?: return@run
            missingId = R.id.access_label
            ViewBindings.findChildViewById(view, R.id.access_label) as TextView? ?: return@run
            missingId = R.id.scroll_view
            ViewBindings.findChildViewById(view, R.id.scroll_view) as NestedScrollView? ?: return@run
            missingId = R.id.people_icon
            val peopleIcon = ViewBindings.findChildViewById(view, R.id.people_icon) as ImageView? ?: return@run
            missingId = R.id.people_row
            val peopleRow = ViewBindings.findChildViewById(view, R.id.people_row) as RelativeLayout? ?: return@run
            missingId = R.id.people_access
            val peopleAccess = ViewBindings.findChildViewById(view, R.id.people_access) as TextView? ?: return@run
            missingId = R.id.people_group
            val peopleGroup = ViewBindings.findChildViewById(view, R.id.people_group) as Group? ?: return@run
            missingId = R.id.people_title
            val peopleTitle = ViewBindings.findChildViewById(view, R.id.people_title) as TextView? ?: return@run
            missingId = R.id.settings
            val settingsView = ViewBindings.findChildViewById<View>(view, R.id.settings) ?: return@run
            val settings = CheckableSettingsBinding.bind(settingsView)
            missingId = R.id.privacy_row
            val privacyRowView = ViewBindings.findChildViewById<View>(view, R.id.privacy_row) ?: return@run
            val privacyRow = SimpleBinding.bindRow(privacyRowView)
            // The constructor takes its arguments by position, so their order here must match its
            // parameter order.
            _binding = AdvancedShareBinding(
                root, buttons, loader, header, copyLink, copyLinkDivider,
                listTopDivider, list, listBottomDivider, accessDivider, peopleIcon,
                peopleRow, peopleAccess, peopleGroup, peopleTitle, settings,
                privacyRow
            )
            return root
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Unregistering and hiding the keyboard happen before super and before _binding is
        // cleared, while requireView still returns the view.
        eventBus.unregister(this)
        KeyboardUtils.hideKeyboard(requireView())
        super.onDestroyView()
        _binding = null
    }

    /**
     * Arguments are read again here for the values that only the view setup and the later
     * callbacks need.
     */
    override fun onViewCreated(view: View) {

        arguments?.apply {
            isRecurring = getBoolean("EXTRA_RECURRING", false)
            flow = (if (BuildVersion.isAtLeast(Build.VERSION_CODES.TIRAMISU)) {
                CompatHelpers.getPlayFlow(this@apply)
            } else {
                getSerializable("EXTRA_FLOW") as? PlayFlow
            }) as PlayFlow? ?: PlayFlow.DETAILS
            email = getString("EXTRA_EMAIL", "")
            snippetUrl = getString("EXTRA_SNIPPET_URL", "")
            snippetShareUuid = getString("EXTRA_SNIPPET_SHARE_UUID", "")
        }

        // Called before viewModel.shared at the end of this method.
        flowCollector(viewModel)

        binding.c.apply {
            (labelView as TextView).visibility = View.GONE
            (titleView as TextView).text = if (isSnippet) {
                getString(R.string.advanced_share_title_snippet)
            } else {
                getString(R.string.advanced_share_title)
            }
            (secondaryView as ImageView).setOnClickListener(ShareActionClickListener(this@AdvancedShareFragment, 1))
        }

        binding.g.apply {
            itemAnimationsEnabled = false
            adapter = participantsAdapter
        }

        binding.d.setOnClickListener(ShareActionClickListener(this@AdvancedShareFragment, 2))
        // Starts disabled; onValueChanged enables it only when the response carries a non-empty
        // participant list.
        binding.k.isEnabled = false
        binding.k.setOnClickListener(ShareActionClickListener(this@AdvancedShareFragment, 3))

        // The Triple supplies the row title (blank hides the row), the secondary text and an icon
        // resource id.
        com.google.android.play.core.ktx.MiscUtils.getPrivacyDisplay(meetingPrivacyValue, viewModel.organization).let {
            (binding.p.rootView as ConstraintLayout).visibility = if (it.first.isBlank()) View.GONE else View.VISIBLE
            (binding.p.rootView as ConstraintLayout).setOnClickListener(ShareActionClickListener(this@AdvancedShareFragment, 4))

            (binding.p.titleView as TextView).apply {
                text = it.first
                setTextColor(requireContext().getColor(R.color.colorBlack))
            }

            (binding.p.secondaryView as TextView).text = it.second
            (binding.p.iconView as ImageView).setImageResource(it.third)
        }

        // Stays hidden until onValueChanged finds emails on viewModel.share.
        binding.o.group.visibility = View.GONE

        binding.o.dateText.apply {
            // Shows today's date until a shareUntil value is loaded.
            text = DateUtils.formatDate(DateUtils.currentTimeMillis())
            setOnClickListener(ShareActionClickListener(this@AdvancedShareFragment, 5))
        }

        binding.o.switchView.apply {
            setOnCheckedChangeListener(ShareCheckedChangeListener(this@AdvancedShareFragment, 0))
        }

        binding.a.apply {
            b.apply {
                text = getString(R.string.done)
            }

            c.apply {
                text = getString(R.string.close)
                setOnClickListener(ShareActionClickListener(this@AdvancedShareFragment, 6))
            }

            b.apply {
                setOnClickListener(ShareActionClickListener(this@AdvancedShareFragment, 0))
            }
        }

        meetingUuid?.let {
            // A null meetingUuid skips the request; a null snippet id or email is sent as an empty
            // string.
            viewModel.shared(it, snippetUuid.orEmpty(), 251L, email.orEmpty())
        }
    }

    /**
     * 16 dp converted to pixels.
     */
    override fun getPeekHeight(): Int = BuildVersion.dpToPx(16)
    override fun onLoading() {
        // Every result callback below except onReload sets b.c back to GONE.
        binding.b.c.visibility = View.VISIBLE
    }

    override fun showMessage(message: String) {
        binding.b.c.visibility = View.GONE
        ToastUtils.showToast(requireContext(), message)
    }

    override fun onContentReady() {
        binding.b.c.visibility = View.GONE
        ToastUtils.showToast(requireContext(), getString(R.string.copied_to_clip))
    }

    override fun onRefresh() {
        binding.b.c.visibility = View.GONE
        ToastUtils.showToast(requireContext(), getString(R.string.no_changes))
    }

    override fun onReload() {
        // Posts to the default bus and dismisses without resetting b.c.
        EventBus.getDefault().post(BusEvent.ClearSession)
        dismiss()
    }

    /**
     * Branches on the runtime type: a Triple carries a SharedEntity first and the participant list
     * second; a Pair, whose contents are unused, triggers the privacy event, a toast and
     * dismissal.
     */
    override fun onValueChanged(value: Any) {
        binding.b.c.visibility = View.GONE

        if (value is Triple<*, *, *>) {
            val shared = value.first as SharedEntity

            val rTeams = shared.team
            val rShared = shared.shared
            val rParticipants = shared.participants
            // For example 2 teams, 1 shared and 3 participants give 6, so n reads "Participants
            // (6)"; with 0 the existing text is left unchanged.
            val total = rTeams + rShared + rParticipants

            if (isSnippet) {
                // Values passed in the arguments win; the response only fills them when they are
                // blank.
                if (snippetUrl.isNullOrBlank()) snippetUrl = shared.publicUrl
                if (snippetShareUuid.isNullOrBlank()) snippetShareUuid = shared.shareUuid
            }

            // Cleared before adding, so a repeated result does not duplicate rows.
            participantsAdapter?.clearItems()

            // A value that is not a MutableList becomes null, which disables k and skips adding
            // items.
            val participants = value.second as? MutableList<*>

            if (total > 0) {
                binding.n.text = "${getString(R.string.participants)} ($total)"
            }

            binding.k.isEnabled = !participants.isNullOrEmpty()

            if (!participants.isNullOrEmpty()) {
                participantsAdapter?.addItems(participants)

                // After 500 ms, g's height is switched to WRAP_CONTENT and a layout pass is
                // requested.
                lifecycleScope.launch {
                    delay(500)
                    binding.g.apply {
                        val params = layoutParams
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        layoutParams = params
                        requestLayout()
                    }
                }
            }

            binding.l.apply {
                val fragmentResources = this@AdvancedShareFragment.resources
                // With 3 participants, 1 shared and 2 teams, the text is the people plural for 3,
                // then " & 1 " with the lowercased anyone string, then " & 2 " with the team
                // plural, then the can_access string; zero shared or team counts drop their
                // segment, but the people segment is always present.
                val sharedL = if (rShared > 0) " & $rShared ${getString(R.string.anyone).lowercase(Locale.ROOT)}" else ""
                val teams = if (rTeams > 0) " & $rTeams ${fragmentResources.getQuantityString(R.plurals.team, rTeams, rTeams)}" else ""
                text = fragmentResources.getQuantityString(R.plurals.people, rParticipants, rParticipants) + sharedL + teams + " ${getString(R.string.can_access)}"
            }

            binding.o.root.visibility = View.VISIBLE

            // These emails decide both o.group's visibility and the enabled flag given to the
            // container's click listener.
            val emails = viewModel.share?.emails
            val noEmails = emails.isNullOrEmpty()
            val enabled = noEmails.not()

            binding.o.group.visibility = if (noEmails) View.GONE else View.VISIBLE
            binding.o.checkBox.apply {
                // Comparing with true turns a null flag into unchecked; the same holds for each
                // checkbox below.
                isChecked = (shared.allowSameDomainAccess == true)
            }

            binding.o.group2.visibility = View.VISIBLE
            binding.o.checkBoxD.apply {
                isChecked = (shared.notifySharerWhenLinkViewed == true)
            }

            binding.o.group1.visibility = View.VISIBLE
            binding.o.checkBoxC.apply {
                isChecked = (shared.showNotes == true)
            }

            binding.o.checkBoxH.apply {
                isChecked = (shared.showTranscript == true)
            }

            binding.o.checkBoxG.apply {
                isChecked = (shared.showSnippets == true)
            }

            binding.o.checkBoxA.apply {
                isChecked = (shared.showInsights == true)
            }

            binding.o.checkBoxE.apply {
                isChecked = (shared.showQuestions == true)
            }

            binding.o.checkBoxB.apply {
                isChecked = (shared.showKeywords == true)
            }

            // The switch row and the switch both follow whether shareUntil is non-blank.
            binding.o.switchRow.visibility = if (shared.shareUntil.isNullOrBlank()) View.GONE else View.VISIBLE
            binding.o.switchView.isChecked = shared.shareUntil.isNullOrBlank().not()

            shared.shareUntil?.let {
                if (it.isBlank()) {
                    // A blank shareUntil leaves the date at today and builds no picker.
                    return@let
                }

                val formatted = it.toLocalDateTime()

                binding.o.dateText.text = DateUtils.parseDate(formatted).format(DateUtils.displayFormatter)

                val currentMillis = try {
                    DateUtils.toEpochMillis(formatted)
                } catch (e: Exception) {
                    // Any conversion failure falls back to the current time as the picker's
                    // initial selection.
                    DateUtils.currentTimeMillis()
                }

                // Only the first qualifying result builds the picker, so its initial selection
                // comes from that first shareUntil.
                if (datePicker == null) {
                    val builder = MaterialDatePicker.Builder.datePicker().apply {
                        setTheme(R.style.ThemeOverlay_App_DatePicker)
                        setTitleText(getString(R.string.share_until_date))
                        setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)

                        // DateValidatorPointForward.now() disables every date before today.
                        val constraints = CalendarConstraints.Builder()
                            .setValidator(DateValidatorPointForward.now())
                            .build()

                        setCalendarConstraints(constraints)
                        setSelection(currentMillis)
                    }

                    datePicker = builder.build()
                }

                val listener = ShareSelectionListener(ShareSelectionHandler(this@AdvancedShareFragment, 2), 0)
                // Clearing first keeps exactly one positive-button listener, however many results
                // arrive.
                datePicker?.clearOnPositiveButtonClickListeners()
                datePicker?.addOnPositiveButtonClickListener(listener)
            }

            // Receives the enabled flag computed from the emails above.
            binding.o.container.setOnClickListener(ShareToggleClickListener(enabled, this@AdvancedShareFragment))
        }

        if (value is Pair<*, *>) {
            // DETAILS posts SnippetPrivacyChanged, and any other flow posts PrivacyChanged; both
            // fall back to "private" and an empty team list when no privacy value is set.
            if (flow == PlayFlow.DETAILS) {
                eventBus.post(
                    BusEvent.SnippetPrivacyChanged(
                        snippetUuid,
                        meetingPrivacyValue ?: "private",
                        PrivacySettingEntity(
                            (meetingPrivacyValue ?: "private"),
                            privacyTeams ?: emptyList()
                        )
                    )
                )
            } else {
                eventBus.post(
                    BusEvent.PrivacyChanged(
                        meetingUuid,
                        meetingPrivacyValue ?: "private",
                        isSnippet,
                        snippetUuid,
                        PrivacySettingEntity(
                            (meetingPrivacyValue ?: "private"),
                            privacyTeams ?: emptyList()
                        )
                    )
                )
            }

            ToastUtils.showToast(requireContext(), getString(R.string.changes_saved))
            dismiss()
        }
    }

    /**
     * MAIN delivery runs the handler on the main thread, where the binding's views may be updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(event: BusEvent) {
        if (event is BusEvent.SharedWith) {
            dismiss()
        } else if (event is BusEvent.PrivacySelected) {

            // Both ids must match the event's exactly, so an event for another meeting or snippet
            // is ignored, and null never equals "".
            if ((meetingUuid == event.meetingUuid).not() || (snippetUuid == event.snippetUuid).not()) {
                return
            }

            // Both entities are replaced, and meetingPrivacyValue then re-reads the one chosen by
            // isSnippet; unlike onViewCreated, this updates only the texts and the icon, not the
            // row's visibility or title color.
            meetingPrivacy = event.meetingPrivacy
            snippetPrivacy = event.snippetPrivacy

            com.google.android.play.core.ktx.MiscUtils.getPrivacyDisplay(meetingPrivacyValue, viewModel.organization).let {

                (binding.p.titleView as TextView).apply {
                    text = it.first
                }

                (binding.p.secondaryView as TextView).text = it.second
                (binding.p.iconView as ImageView).setImageResource(it.third)
            }
        }
    }

    override fun onClearState() {
        // Behaves the same as onRefresh.
        binding.b.c.visibility = View.GONE
        ToastUtils.showToast(requireContext(), getString(R.string.no_changes))
    }
}
