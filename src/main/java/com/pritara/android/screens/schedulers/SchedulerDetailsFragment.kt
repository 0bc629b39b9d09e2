/*
 * Fills a details screen for one scheduler page from a SchedulerEntity passed in the fragment
 * arguments. onCreate registers with the EventBus and builds the four list adapters. onCreateView
 * inflates the layout and packs its views into a FormScreenBinding. onViewCreated reads the
 * arguments and writes each section's text, icons, visibility, lists and click listeners. Section
 * headers and buttons get listeners built with the fragment and a numeric action code, so the
 * handlers work through this fragment's public fields. A PurposeChanged bus event redraws only the
 * purpose chip, and the extension properties at the end map the binding's generic slots to this
 * screen's names.
 */
package com.pritara.android.screens.schedulers

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import androidx.credentials.ToastUtils
import android.content.ClipData
import android.content.ClipboardManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import app.ui.binding.FormScreenBinding
import com.pritara.android.screens.ViewClickListener
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.entities.InviteeQuestionsEntity
import com.pritara.android.screens.entities.PurposeEntity
import com.pritara.android.screens.entities.SchedulerEntity
import com.pritara.android.screens.enums.TabType
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.code.ExtraArgs
import com.pritara.android.screens.meetings.details.NavigationClickListener
import com.pritara.android.screens.meetings.details.copilot.CopilotConcatAdapter
import com.pritara.android.screens.meetings.details.scorecard.SortComparator
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import app.json.DateUtils
import app.extras.getExtraTabType
import javax.inject.Inject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import androidx.appcompat.widget.TooltipCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode
import com.pritara.android.data.DataStore
import analytics2.AnalyticsEvents
import app.compat.BuildVersion
import com.bumptech.glide.dropLastChar
import com.bumptech.glide.initials
import com.bumptech.glide.loadAvatar
import com.bumptech.glide.toLocalDateTime

@AndroidEntryPoint
class SchedulerDetailsFragment : SchedulerHiltFragmentBase() {

    /**
     * Read only for its gatedFeature flags in onViewCreated; a null gatedFeature makes every gated
     * feature count as disabled.
     */
    @Inject
    lateinit var dataStore: DataStore

    /**
     * Receives the page-viewed event in onViewCreated and the link-copied event in
     * copyToClipboard.
     */
    @Inject
    lateinit var analytics: AnalyticsEvents

    /**
     * Set in onCreate by a safe cast, so it can stay null; copyToClipboard then skips the clip but
     * still shows its toast and tracks the event.
     */
    var clipboardManager: ClipboardManager? = null

    /**
     * Created in onCreate, so it outlives a destroyed view; onViewCreated fills it with a header
     * row followed by one row per group member.
     */
    var groupMembersAdapter: SchedulersAdapter? = null

    /**
     * Non-null only from onCreateView until onDestroyView, and the many !! reads assume that
     * window; onDestroyView unregisters from the bus before nulling it, so a late PurposeChanged
     * cannot reach setPurpose with no views.
     */
    var binding: FormScreenBinding? = null

    /**
     * Holds a header row plus one Managed row per managed member; its list is shown only for
     * managed pages that have members.
     */
    var managedMembersAdapter: SchedulersAdapter? = null

    /**
     * Holds the booking's opening-hours entries directly, with no header row added.
     */
    var openingHoursAdapter: SchedulersAdapter? = null

    /**
     * Its data list is set to an empty ArrayList in onCreate, and onViewCreated depends on that
     * when it casts data to ArrayList before filling it.
     */
    var inviteeAdapter: CopilotConcatAdapter? = null

    /**
     * Taken from the IS_ADMIN argument, false when that argument or the whole Bundle is missing.
     */
    var isAdmin = false

    /**
     * Stays null when there are no arguments or the extra is missing or of another type;
     * onViewCreated then only sends the analytics event and leaves every view as inflated.
     */
    var scheduler: SchedulerEntity? = null

    /**
     * Four dp converted to pixels, used as the padding on all four sides of the purpose chip.
     */
    val contentPadding = BuildVersion.dpToPx(4)

    /**
     * One shape model with all corners rounded by 8, shared by every background drawable that
     * setPurpose creates.
     */
    val shapeAppearanceDrawable: ShapeAppearanceModel =
        ShapeAppearanceModel.builder().setAllCorners(CornerFamily.ROUNDED, 8f).build()

    /**
     * Compared with the scheduler's email to label the owner as "You"; the empty default never
     * matches, because that branch also requires a non-blank email.
     */
    var userEmail = ""

    /**
     * Only MANAGED changes anything here: it switches the wording of the notes text.
     */
    var tabType = TabType.DEFAULT

    // Looks up a required child of the inflated layout, failing like generated view bindings do.
    private fun <T : View> View.requireChild(id: Int): T {
        // findChildViewById returns null for a missing id, which becomes a NullPointerException
        // naming the resource; the cast to T is unchecked, so a wrong view type fails only where
        // the result is stored in a typed variable, and calls whose result is discarded only check
        // that the view exists.
        @Suppress("UNCHECKED_CAST")
        return ViewBindings.findChildViewById(this, id) as T?
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
    }

    /**
     * Inflates without attaching, because the fragment manager attaches the returned view itself.
     * Every id below must be present or inflation fails at once, and the stored views must be
     * passed to FormScreenBinding in the exact order of its constructor parameters.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(2131558517, container, false)

        val managedLabel: TextView = root.requireChild(2131361876)
        // The result is discarded: this only asserts the view exists in the layout.
        root.requireChild<TextView>(2131362018)
        val confirmationIcon: ImageView = root.requireChild(2131362019)
        val addInfoCheck: CheckBox = root.requireChild(2131362020)
        val confirmationRow: RelativeLayout = root.requireChild(2131362021)
        val lockedBanner: ConstraintLayout = root.requireChild(2131362022)
        val confirmationHeader: RelativeLayout = root.requireChild(2131362023)
        root.requireChild<ImageView>(2131362024)
        val redirectUrlLayout: TextInputLayout = root.requireChild(2131362025)
        val redirectUrlInput: TextInputEditText = root.requireChild(2131362026)
        val redirectLockIcon: ImageView = root.requireChild(2131362027)
        root.requireChild<TextView>(2131362028)
        val internalNameTitle: TextView = root.requireChild(2131362095)
        val dividerTop: View = root.requireChild(2131362105)
        val dividerBottom: View = root.requireChild(2131362106)
        val pageTypeIcon: ImageView = root.requireChild(2131362620)
        val redirectChoiceGroup: RadioGroup = root.requireChild(2131362644)
        root.requireChild<RadioButton>(2131362645)
        root.requireChild<RadioButton>(2131362646)
        // The layout's root view must be a ConstraintLayout, or this cast throws.
        val rootLayout = root as ConstraintLayout
        root.requireChild<RelativeLayout>(2131362700)
        val ownerName: TextView = root.requireChild(2131362701)
        root.requireChild<RelativeLayout>(2131362702)
        val ownerImage: ImageView = root.requireChild(2131362703)
        val ownerInitials: TextView = root.requireChild(2131362704)
        val eventIcon: ImageView = root.requireChild(2131362705)
        val eventEditButton: Button = root.requireChild(2131362706)
        val eventRow: RelativeLayout = root.requireChild(2131362707)
        val descriptionText: TextView = root.requireChild(2131362708)
        root.requireChild<TextView>(2131362709)
        root.requireChild<ConstraintLayout>(2131362710)
        val eventHeader: RelativeLayout = root.requireChild(2131362711)
        root.requireChild<ImageView>(2131362712)
        val internalNameText: TextView = root.requireChild(2131362713)
        root.requireChild<TextView>(2131362714)
        val locationText: TextView = root.requireChild(2131362715)
        val locationIcon: ImageView = root.requireChild(2131362716)
        root.requireChild<TextView>(2131362717)
        val eventInfoHint: ImageView = root.requireChild(2131362718)
        val eventLockIcon: ImageView = root.requireChild(2131362719)
        val nameText: TextView = root.requireChild(2131362720)
        root.requireChild<TextView>(2131362721)
        val eventViewButton: Button = root.requireChild(2131362722)
        val purposeText: TextView = root.requireChild(2131362723)
        val purposeRow: RelativeLayout = root.requireChild(2131362724)
        root.requireChild<ImageView>(2131362725)
        root.requireChild<TextView>(2131362726)
        val purposeHint: ImageView = root.requireChild(2131362727)
        root.requireChild<TextView>(2131362728)
        root.requireChild<ImageView>(2131362729)
        val inviteeIcon: ImageView = root.requireChild(2131362730)
        val inviteeEditButton: Button = root.requireChild(2131362731)
        val inviteeViewButton: Button = root.requireChild(2131362732)
        val inviteeRow: RelativeLayout = root.requireChild(2131362733)
        root.requireChild<ConstraintLayout>(2131362736)
        val inviteeHeader: RelativeLayout = root.requireChild(2131362737)
        val notesText: TextView = root.requireChild(2131362738)
        root.requireChild<ImageView>(2131362739)
        val inviteeLockIcon: ImageView = root.requireChild(2131362741)
        val webAppButton: Button = root.requireChild(2131362743)
        root.requireChild<TextView>(2131362744)
        root.requireChild<TextView>(2131362745)
        val inviteeList: PritaraRecyclerView = root.requireChild(2131362747)
        val lastUpdatedText: TextView = root.requireChild(2131362748)
        val managedIcon: ImageView = root.requireChild(2131362749)
        val managedEditButton: Button = root.requireChild(2131362750)
        val managedList: PritaraRecyclerView = root.requireChild(2131362751)
        val managedViewButton: Button = root.requireChild(2131362752)
        val managedRow: RelativeLayout = root.requireChild(2131362753)
        val managedSection: ConstraintLayout = root.requireChild(2131362754)
        val managedHeader: RelativeLayout = root.requireChild(2131362755)
        root.requireChild<ImageView>(2131362756)
        root.requireChild<TextView>(2131362758)
        val membersExpandIcon: ImageView = root.requireChild(2131362759)
        val membersEditButton: Button = root.requireChild(2131362760)
        val membersList: PritaraRecyclerView = root.requireChild(2131362761)
        val membersViewButton: Button = root.requireChild(2131362762)
        val membersRow: RelativeLayout = root.requireChild(2131362763)
        val membersSection: ConstraintLayout = root.requireChild(2131362764)
        val membersHeader: RelativeLayout = root.requireChild(2131362765)
        val membersIcon: ImageView = root.requireChild(2131362767)
        val membersActionButton: Button = root.requireChild(2131362768)
        val membersTitle: TextView = root.requireChild(2131362769)
        val openingHoursIcon: ImageView = root.requireChild(2131362770)
        val openingHoursList: PritaraRecyclerView = root.requireChild(2131362771)
        val openingHoursLabel: TextView = root.requireChild(2131362773)
        root.requireChild<TextView>(2131362774)
        val availabilityLabel: TextView = root.requireChild(2131362776)
        val availabilityText: TextView = root.requireChild(2131362777)
        val openingHoursHint: ImageView = root.requireChild(2131362779)
        val preferencesEditButton: Button = root.requireChild(2131362780)
        val minNoticeText: TextView = root.requireChild(2131362781)
        root.requireChild<TextView>(2131362782)
        val minNoticeHint: ImageView = root.requireChild(2131362783)
        val bufferText: TextView = root.requireChild(2131362784)
        root.requireChild<TextView>(2131362785)
        val bufferHint: ImageView = root.requireChild(2131362786)
        val preferencesViewButton: Button = root.requireChild(2131362787)
        val preferencesRow: RelativeLayout = root.requireChild(2131362788)
        val roundRobinTypeLabel: TextView = root.requireChild(2131362789)
        val roundRobinTypeText: TextView = root.requireChild(2131362790)
        val durationText: TextView = root.requireChild(2131362791)
        root.requireChild<TextView>(2131362792)
        val durationHint: ImageView = root.requireChild(2131362793)
        val memberAvailabilityLabel: TextView = root.requireChild(2131362794)
        val memberAvailabilityText: TextView = root.requireChild(2131362795)
        root.requireChild<ConstraintLayout>(2131362796)
        val preferencesHeader: RelativeLayout = root.requireChild(2131362797)
        root.requireChild<ImageView>(2131362798)
        val futureDaysText: TextView = root.requireChild(2131362799)
        root.requireChild<TextView>(2131362802)
        val futureDaysHint: ImageView = root.requireChild(2131362803)
        val publicLinkInput: TextInputEditText = root.requireChild(2131362804)
        root.requireChild<TextView>(2131362805)
        root.requireChild<TextInputLayout>(2131362806)
        val teamHint: ImageView = root.requireChild(2131362808)
        val preferencesLockIcon: ImageView = root.requireChild(2131362809)
        val preferencesMoreButton: Button = root.requireChild(2131362810)
        val roundRobinPreferenceLabel: TextView = root.requireChild(2131362811)
        val roundRobinPreferenceText: TextView = root.requireChild(2131362812)
        root.requireChild<TextView>(2131362813)
        val durationSummaryText: TextView = root.requireChild(2131362815)
        root.requireChild<ImageView>(2131362816)
        val pageTypeText: TextView = root.requireChild(2131362817)
        root.requireChild<NestedScrollView>(2131362828)
        val copyLinkText: TextView = root.requireChild(2131362992)

        // Arguments are positional, and the extension getters at the bottom rely on each view
        // landing in the slot they read; swapping two entries of the same type would compile but
        // show data in the wrong view.
        binding = FormScreenBinding(
            rootLayout, managedLabel, confirmationIcon, addInfoCheck,
            confirmationRow, lockedBanner, confirmationHeader, redirectUrlLayout, redirectUrlInput,
            redirectLockIcon, internalNameTitle, dividerTop, dividerBottom, pageTypeIcon,
            redirectChoiceGroup, ownerName, ownerImage, ownerInitials, eventIcon,
            eventEditButton, eventRow, descriptionText, eventHeader,
            internalNameText, locationText, locationIcon, eventInfoHint, eventLockIcon,
            nameText, eventViewButton, purposeText, purposeRow,
            purposeHint, inviteeIcon, inviteeEditButton, inviteeViewButton,
            inviteeRow, inviteeHeader, notesText, inviteeLockIcon,
            webAppButton, inviteeList, lastUpdatedText, managedIcon,
            managedEditButton, managedList, managedViewButton, managedRow,
            managedSection, managedHeader, membersExpandIcon, membersEditButton,
            membersList, membersViewButton, membersRow, membersSection,
            membersHeader, membersIcon, membersActionButton, membersTitle,
            openingHoursIcon, openingHoursList, openingHoursLabel, availabilityLabel, availabilityText,
            openingHoursHint, preferencesEditButton, minNoticeText, minNoticeHint,
            bufferText, bufferHint, preferencesViewButton, preferencesRow,
            roundRobinTypeLabel, roundRobinTypeText, durationText, durationHint, memberAvailabilityLabel,
            memberAvailabilityText, preferencesHeader, futureDaysText, futureDaysHint, publicLinkInput,
            teamHint, preferencesLockIcon, preferencesMoreButton, roundRobinPreferenceLabel,
            roundRobinPreferenceText, durationSummaryText, pageTypeText, copyLinkText
        )
        // onCreate already registers, and EventBus throws when a subscriber registers twice, so
        // this only re-registers after an earlier onDestroyView has unregistered and the view is
        // being built again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        return binding!!.rootLayout
    }

    /**
     * Unregisters first, so no PurposeChanged event is delivered after the binding becomes null;
     * clearing the binding lets the old views be released while the fragment lives on.
     */
    @Override
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
        binding = null
    }

    /**
     * Reads every argument before rendering, because the copy-link, purpose and link listeners
     * capture the scheduler and the feature flags computed here. All rendering happens inside the
     * let block on the scheduler, in one pass with no later refresh except setPurpose.
     */
    override fun onViewCreated(view: View) {
        val b = arguments

        if (b != null) {
            // From API 33 the typed helper is used and its result is cast with as, which throws on
            // a wrong type; older versions use getSerializable with as?, which yields null
            // instead.
            scheduler = if (BuildVersion.isAtLeast(33)) {
                ExtraArgs.getSchedulerEntityExtra(b) as SchedulerEntity?
            } else {
                b.getSerializable("EXTRA_DATA") as? SchedulerEntity
            }

            // The fallback false also applies when the key holds a non-boolean value.
            isAdmin = b.getBoolean("IS_ADMIN", false)
            val type = if (BuildVersion.isAtLeast(33)) {
                b.getExtraTabType() as TabType?
            } else {
                b.getSerializable("EXTRA_TYPE") as? TabType
            }
            // A missing or unreadable tab type falls back to DEFAULT, so the notes text uses the
            // "for you" wording.
            tabType = type ?: TabType.DEFAULT
            // The default keeps userEmail non-null even when the key is absent.
            userEmail = b.getString("EXTRA_EMAIL", "")
        }

        // Sent even when no scheduler was passed, in which case page_id is written as a JSON null.
        analytics.trackEvent("SCHEDULER_PAGE_VIEWED", buildJsonObject { put("page_id", scheduler?.uuid) })

        // Each flag is false when the data store has no gated-feature set; the three flags feed
        // the copy-link state and the purpose and public-link listeners.
        val roundRobinEnabled = dataStore.gatedFeature?.isFeatureEnabled("scheduler_round_robin") ?: false
        val oneOnOneEnabled = dataStore.gatedFeature?.isFeatureEnabled("scheduler_one_on_one") ?: false
        val groupEnabled = dataStore.gatedFeature?.isFeatureEnabled("scheduler_group") ?: false

        scheduler?.let { scheduler ->

            binding!!.internalNameTitle.text = scheduler.internalName

            // Team pages depend on the feature flag for their page type, and any type other than 1
            // to 3 disables the link; non-team pages use the scheduler's own isEnabled. Example: a
            // team page of type 2 with the group flag off is disabled even when isEnabled is true.
            binding!!.copyLinkText.isEnabled = if (scheduler.team) when (scheduler.pageType) {
                1 -> oneOnOneEnabled

                2 -> groupEnabled

                3 -> roundRobinEnabled
                else -> false
            } else scheduler.isEnabled

            // The listener gets the scheduler captured now, so later changes to the field do not
            // reach it.
            binding!!.copyLinkText.setOnClickListener(SchedulerActionClickListener2(1,
                this, scheduler))

            // Types 2 and 3 have their own icons; type 1 shares the fallback icon with unknown
            // types.
            binding!!.pageTypeIcon.setImageResource(
                when (scheduler.pageType) {
                    2 -> 2131231154;3 -> 2131231237;else -> 2131231197
                }
            )
            // Unlike the icon, type 1 has its own label here, separate from the fallback text.
            binding!!.pageTypeText.text =
                when (scheduler.pageType) {
                    1 -> getString(2131886829)
                    2 -> getString(2131886470)
                    3 -> getString(2131886947)
                    else -> getString(2131886141)
                }

            // The managed label's visibility follows the managedPage flag alone.
            binding!!.managedLabel.isVisible = scheduler.managedPage

            // Both the date and the time come from the same modified value, converted to a local
            // date-time; the date goes through an extra parse step before formatting.
            binding!!.lastUpdatedText.text = getString(
                2131886509,
                DateUtils.formatDate(DateUtils.parseDateTime(scheduler.modified.toLocalDateTime())),
                DateUtils.formatTime(scheduler.modified.toLocalDateTime()),
            )

            // The summary switches to the shared multi-duration text only when more than one
            // duration exists. With a single duration [45] it shows defaultDuration followed by
            // the unit string, not the list entry itself.
            val duration = scheduler.booking.duration
            val hasMultipleDurations = duration.isNotEmpty() && duration.size > 1
            binding!!.durationSummaryText.text =
                if (hasMultipleDurations) getString(2131886742)
                else "${scheduler.defaultDuration} ${getString(2131886669)}"

            // A blank profile value counts as missing, so the view falls back to initials on the
            // placeholder background; exactly one of the image and the initials view is visible.
            val userProfile = scheduler.userProfile
            if (userProfile != null && !userProfile.isBlank()) {
                binding!!.ownerInitials.isVisible = false
                binding!!.ownerImage.isVisible = true
                binding!!.ownerImage.loadAvatar(scheduler.userProfile, null, null)
            } else {
                binding!!.ownerImage.isVisible = false
                binding!!.ownerInitials.isVisible = true
                binding!!.ownerInitials.text = scheduler.userName.initials()
                binding!!.ownerInitials.background = ContextCompat.getDrawable(requireContext(), 2131231077)
            }

            // The label is "You" when the non-blank email equals userEmail, otherwise the
            // non-blank user name, otherwise the email or an empty string. Example: email a@x and
            // userEmail a@x gives "You", whatever the name.
            val email = scheduler.email
            val userName = scheduler.userName
            val addedByText = when {
                !email.isNullOrBlank() && userEmail == email -> "You"
                !userName.isNullOrBlank() -> userName
                else -> email ?: ""
            }
            binding!!.ownerName.text = addedByText

            // INVISIBLE keeps the icons' space in the layout; they are shown again only when the
            // scheduler has a locked map, near the end.
            binding!!.eventLockIcon.visibility = View.INVISIBLE
            binding!!.preferencesLockIcon.visibility = View.INVISIBLE
            binding!!.inviteeLockIcon.visibility = View.INVISIBLE
            binding!!.redirectLockIcon.visibility = View.INVISIBLE

            // Action codes select the handler inside the listener.
            binding!!.eventHeader.setOnClickListener(SchedulerToggleListener2(this, 4))
            // The internal name is written twice: in the title and in the event section.
            binding!!.nameText.text = scheduler.name
            binding!!.internalNameText.text = scheduler.internalName
            // A blank description shows "-" so the row never looks empty.
            binding!!.descriptionText.text =
                scheduler.pageDescription.ifBlank { "-" }

            // Location types 1 to 6 each have their own icon; any other value, including 0, uses
            // the fallback icon and the fallback label below.
            binding!!.locationIcon.setImageResource(
                when (scheduler.locationType) {
                    1 -> 2131231158
                    2 -> 2131231208
                    3 -> 2131231153
                    4 -> 2131231294
                    5 -> 2131231178
                    6 -> 2131231292
                    else -> 2131231177
                }
            )
            binding!!.locationText.text =
                when (scheduler.locationType) {
                    1 -> getString(2131886483)
                    2 -> getString(2131886858)
                    3 -> getString(2131886467)
                    4 -> getString(2131887172)
                    5 -> getString(2131886668)
                    6 -> getString(2131887161)
                    else -> getString(2131886141)
                }

            // Tooltips are set with TooltipCompat so they also appear on platform versions without
            // View.setTooltipText.
            TooltipCompat.setTooltipText(binding!!.eventInfoHint, getString(2131886523))
            TooltipCompat.setTooltipText(binding!!.purposeHint, getString(2131886255))

            // Draws the purpose chip once here; later PurposeChanged events redraw it through
            // onBusEvent.
            setPurpose(scheduler.purpose)

            // The listener captures the scheduler and the round-robin and group flags as they
            // stand now.
            binding!!.purposeRow.setOnClickListener(
                NavigationClickListener(
                    scheduler,
                    this,
                    roundRobinEnabled,
                    groupEnabled
                )
            )
            // Each section's controls get separate action codes, so the handler can tell the
            // buttons and headers apart.
            binding!!.eventEditButton.setOnClickListener(SchedulerToggleListener2(this, 5))
            binding!!.eventViewButton.setOnClickListener(SchedulerToggleListener2(this, 6))

            // The members section appears only for page types 2 and 3.
            binding!!.membersSection.isVisible =
                scheduler.pageType == 2 || scheduler.pageType == 3

            // Any type other than 2 gets the second icon and title; only type 3 reaches this while
            // the section is visible.
            binding!!.membersIcon.setImageResource(
                if (scheduler.pageType == 2) 2131231154
                else 2131231237
            )
            binding!!.membersTitle.text =
                if (scheduler.pageType == 2) getString(2131886468) else getString(2131886948)

            binding!!.membersHeader.setOnClickListener(SchedulerToggleListener2(this, 7))

            // Nested scrolling is off because the list sits inside the screen's NestedScrollView,
            // which does the scrolling.
            binding!!.membersList.apply {
                adapter = groupMembersAdapter
                isNestedScrollingEnabled = false
            }

            // The header is always added first, so the list holds at least one row. Example: two
            // group members give three rows.
            val list = ArrayList<SchedulerStableBase>()
            list.add(SchedulersViewItem.Header())

            if (scheduler.groupMembers.isNotEmpty()) {
                for (member in scheduler.groupMembers) {
                    list.add(SchedulersViewItem.Member(member))
                }
            }
            // Replaces the adapter's entries and reports the whole list as inserted at position 0.
            groupMembersAdapter?.let { adapter ->
                val items = adapter.entries
                if (list.isNotEmpty()) {
                    items.clear()
                    items.addAll(list)
                    adapter.notifyItemRangeInserted(0, list.size)
                }
            }

            // Codes 8 to 10 complete the member section's controls, next to code 7 on its header.
            binding!!.membersEditButton.setOnClickListener(SchedulerToggleListener2(this, 9))
            binding!!.membersViewButton.setOnClickListener(SchedulerToggleListener2(this, 10))
            binding!!.membersActionButton.setOnClickListener(SchedulerToggleListener2(this, 8))
            binding!!.preferencesHeader.setOnClickListener(SchedulerToggleListener2(this, 11))

            // The public-link field shows the link as text; tapping it runs a listener that gets
            // the scheduler and all three feature flags.
            binding!!.publicLinkInput.setText(scheduler.publicLink)
            binding!!.publicLinkInput.setOnClickListener(
                SchedulerEntityClickListener(this, scheduler, oneOnOneEnabled, groupEnabled, roundRobinEnabled)
            )

            // The availability label and its value are shown together, only for page types 2 and
            // 3.
            binding!!.availabilityLabel.isVisible =
                scheduler.pageType == 2 || scheduler.pageType == 3
            binding!!.availabilityText.isVisible =
                scheduler.pageType == 2 || scheduler.pageType == 3

            // The comparison ignores case, so "same", "SAME" and "Same" all pick the first string;
            // every other value, including an empty one, picks the second.
            binding!!.availabilityText.text = scheduler.availabilityType.lowercase().let {
                if (it == "same") getString(2131886950)
                else getString(2131886309)
            }

            // The round-robin type rows appear only for page type 3.
            binding!!.roundRobinTypeLabel.isVisible =
                scheduler.pageType == 3
            binding!!.roundRobinTypeText.isVisible =
                scheduler.pageType == 3

            // Types 1 and 2 have labels; any other value shows the fallback string.
            binding!!.roundRobinTypeText.text = when (scheduler.roundRobinType) {
                1 -> getString(2131886345)
                2 -> getString(2131886832)
                else -> getString(2131886141)
            }

            binding!!.roundRobinPreferenceLabel.isVisible =
                scheduler.pageType == 3
            binding!!.roundRobinPreferenceText.isVisible =
                scheduler.pageType == 3

            // Preferences 1 and 2 have labels; any other value shows the fallback string.
            binding!!.roundRobinPreferenceText.text = when (scheduler.roundRobinPreference) {
                1 -> getString(2131886909)
                2 -> getString(2131886149)
                else -> getString(2131886141)
            }

            // These two rows share the team-page rule used by the members section: types 2 and 3.
            binding!!.memberAvailabilityLabel.isVisible =
                scheduler.pageType == 2 || scheduler.pageType == 3
            binding!!.memberAvailabilityText.isVisible =
                scheduler.pageType == 2 || scheduler.pageType == 3

            TooltipCompat.setTooltipText(binding!!.teamHint, getString(2131886965))

            // Nested scrolling is off because the outer NestedScrollView handles scrolling.
            binding!!.openingHoursList.apply {
                adapter = openingHoursAdapter
                isNestedScrollingEnabled = false
            }

            TooltipCompat.setTooltipText(binding!!.openingHoursHint, getString(2131886158))

            // A null or empty openingHours list leaves the adapter's current entries untouched;
            // otherwise they are replaced and the insert count is the new size.
            openingHoursAdapter?.let { adapter ->
                val openingHours = scheduler.booking.openingHours
                val items = adapter.entries
                if (!openingHours.isNullOrEmpty()) {
                    items.clear()
                    items.addAll(openingHours)
                    adapter.notifyItemRangeInserted(0, items.size)
                }
            }

            // The opening-hours label appears only for one-on-one pages, type 1.
            binding!!.openingHoursLabel.apply {
                isVisible = scheduler.pageType == 1
                text = getString(2131886156)
            }

            // Builds "Default: <d>, Others: <rest>" when there are two or more durations. Example:
            // [15, 30, 60] with default 30 gives "Default: " plus the formatted 30, while the
            // others collect "15, 60, " and are trimmed to end with a comma, which dropLastChar is
            // then applied to. A single duration equal to the default shows just that value; a
            // single value that differs shows nothing, because others are displayed only when size
            // is above 1.
            val defaultDuration = scheduler.defaultDuration
            val size = duration.size
            var defaultText = if (size > 1) "Default: " else ""
            var otherDurations = ""
            if (duration.isNotEmpty()) {
                for (value in duration) {
                    if (value == defaultDuration) {
                        defaultText += com.google.android.play.core.ktx.MiscUtils.formatDurationText(6, defaultDuration)
                        continue
                    }
                    otherDurations = otherDurations + com.google.android.play.core.ktx.MiscUtils.formatDurationText(6, value) + ", "
                }
                otherDurations = otherDurations.trim()
                if (size > 1) {
                    otherDurations = otherDurations.dropLastChar()
                }
            }
            // An empty duration list leaves both parts empty, so the text is blank.
            binding!!.durationText.text =
                if (size > 1) defaultText + ", Others: " + otherDurations else defaultText

            TooltipCompat.setTooltipText(binding!!.durationHint, getString(2131886330))

            // The duration fields each pass a different first argument to formatDurationText: 2
            // here, 6 for the buffer, 4 for future days.
            binding!!.minNoticeText.text =
                com.google.android.play.core.ktx.MiscUtils.formatDurationText(2, scheduler.booking.minBookingNotice)

            TooltipCompat.setTooltipText(binding!!.minNoticeHint, getString(2131886163))

            binding!!.bufferText.text = com.google.android.play.core.ktx.MiscUtils.formatDurationText(6, scheduler.booking.minBuffer)

            TooltipCompat.setTooltipText(binding!!.bufferHint, getString(2131886173))

            binding!!.futureDaysText.text =
                com.google.android.play.core.ktx.MiscUtils.formatDurationText(4, scheduler.booking.availableDaysInFuture)

            TooltipCompat.setTooltipText(binding!!.futureDaysHint, getString(2131886501))

            // Codes 11 to 14 belong to the scheduling-preferences header and its three buttons.
            binding!!.preferencesEditButton.setOnClickListener(SchedulerToggleListener2(this, 12))
            binding!!.preferencesViewButton.setOnClickListener(SchedulerToggleListener2(this, 13))
            binding!!.preferencesMoreButton.setOnClickListener(SchedulerToggleListener2(this, 14))
            binding!!.inviteeHeader.setOnClickListener(SchedulerToggleListener2(this, 15))

            // Nested scrolling is off because the outer NestedScrollView handles scrolling.
            binding!!.inviteeList.apply {
                adapter = inviteeAdapter
                isNestedScrollingEnabled = false
            }

            // After the header come two fixed rows with orders 0 and 1, both flagged enabled and
            // required, and then the page's own questions.
            val inviteeItems = ArrayList<SchedulerStableBase>()
            inviteeItems.add(SchedulersViewItem.Header())

            inviteeItems.add(SchedulersViewItem.Invitee(
                InviteeQuestionsEntity(
                    0,
                    getString(2131886459) + " / " + getString(2131886511) + " (" + getString(2131886940) + ")",
                    true,
                    true
                )
            ))

            inviteeItems.add(SchedulersViewItem.Invitee(
                InviteeQuestionsEntity(
                    1,
                    getString(2131886334) + " (" + getString(2131886940) + ")",
                    true,
                    true
                )
            ))

            if (scheduler.inviteeQuestions.isNotEmpty()) {
                // sortedWith returns a new list, so the scheduler's question order is unchanged;
                // each question is copied into a new entity with its order, role and two flags.
                for (question in scheduler.inviteeQuestions.sortedWith(SortComparator(25))) {
                    inviteeItems.add(SchedulersViewItem.Invitee(
                        InviteeQuestionsEntity(question.order, question.role, question.isEnabled, question.isRequired)
                    ))
                }
            }
            // The cast holds because onCreate set data to an ArrayList; the whole list is replaced
            // and reported as inserted at position 0.
            inviteeAdapter?.let { adapter ->
                @Suppress("UNCHECKED_CAST")
                val items = adapter.data as ArrayList<Any?>
                if (inviteeItems.isNotEmpty()) {
                    items.clear()
                    items.addAll(inviteeItems)
                    adapter.notifyItemRangeInserted(0, inviteeItems.size)
                }
            }

            // Managed tabs say bookings are accepted "by the host"; every other tab, including
            // DEFAULT, says "for you".
            val acceptedBy = if (tabType == TabType.MANAGED) "by the host" else "for you"
            // &#8226; renders a bullet and <br /> breaks lines. The text is only built on this
            // path, not rebuilt when the tab changes.
            binding!!.notesText.text =
                Html.fromHtml(
                    "&#8226; All the meetings scheduled by external participants are automatically accepted "
                        + acceptedBy
                        + ".<br /><br /> &#8226; The confirmation emails are sent to communicate new bookings and cancellations.<br /><br /> &#8226;Reminders to all meeting participants (Internal/External) will be sent via email as per the preferences set in Settings >Notifications ><u>Email Notifications</u>.<br /><br /> &#8226; <u>Settings</u> on the mobile app are coming soon. Go to the web app for settings.",
                    Html.FROM_HTML_MODE_LEGACY
                )

            // Codes 16 and 17 are the invitee section's edit and view buttons, next to code 15 on
            // its header.
            binding!!.inviteeEditButton.setOnClickListener(SchedulerToggleListener2(this, 16))
            binding!!.inviteeViewButton.setOnClickListener(SchedulerToggleListener2(this, 17))
            binding!!.webAppButton.text = getString(2131886953)
            // Unlike the other controls, this listener is built without the fragment or the
            // scheduler.
            binding!!.webAppButton.setOnClickListener(ViewClickListener(1))

            // The banner shows only for a non-null, non-empty locked map, while the lock icons
            // below appear for any non-null map, even an empty one.
            binding!!.lockedBanner.isVisible = !scheduler.locked.isNullOrEmpty()

            // Action code 0 belongs to the confirmation section header.
            binding!!.confirmationHeader.setOnClickListener(SchedulerToggleListener2(this, 0))

            // A non-blank redirect URL checks the second radio button, shows the URL field and
            // fills it; a blank URL checks the first button and hides the field without clearing
            // it.
            val redirectUrl = scheduler.redirectUrl
            val hasRedirectUrl = !redirectUrl.isBlank()
            binding!!.redirectChoiceGroup.check(if (hasRedirectUrl) 2131362646 else 2131362645)
            binding!!.redirectUrlLayout.isVisible = hasRedirectUrl

            if (hasRedirectUrl) binding!!.redirectUrlInput.setText(redirectUrl)
            // The checkbox mirrors the addInfo flag.
            binding!!.addInfoCheck.isChecked = scheduler.addInfo

            // The section needs both conditions: a managed page with no managed members stays
            // hidden.
            val managedMembers = scheduler.managedMembers
            binding!!.managedSection.isVisible =
                scheduler.managedPage && managedMembers.isNotEmpty()
            // Codes 1 to 3 belong to the managed-members header and its two buttons.
            binding!!.managedHeader.setOnClickListener(SchedulerToggleListener2(this, 1))
            binding!!.managedList.apply {
                adapter = managedMembersAdapter
                isNestedScrollingEnabled = false
            }

            // Built like the group-members list: a header row, then one Managed row per member.
            val managedItems = ArrayList<SchedulerStableBase>()
            managedItems.add(SchedulersViewItem.Header())

            if (managedMembers.isNotEmpty()) {
                for (member in managedMembers) {
                    managedItems.add(SchedulersViewItem.Managed(member))
                }
            }
            managedMembersAdapter?.let { adapter ->
                val items = adapter.entries
                if (managedItems.isNotEmpty()) {
                    items.clear()
                    items.addAll(managedItems)
                    adapter.notifyItemRangeInserted(0, managedItems.size)
                }
            }
            binding!!.managedEditButton.setOnClickListener(SchedulerToggleListener2(this, 2))
            binding!!.managedViewButton.setOnClickListener(SchedulerToggleListener2(this, 3))

            // A non-null locked map shows all four lock icons. Each icon takes the first drawable
            // only when its key maps to true, and the second when the key is missing or maps to
            // anything else. Example: {"event_information": true} gives the event icon the first
            // drawable and the other three the second.
            scheduler.locked?.let { locked ->
                binding!!.eventLockIcon.isVisible = true
                binding!!.preferencesLockIcon.isVisible = true
                binding!!.inviteeLockIcon.isVisible = true
                binding!!.redirectLockIcon.isVisible = true

                // The == true checks below also treat a present key with a null value as not
                // locked.
                val eventInfo = if (locked.containsKey("event_information")) {
                    locked["event_information"]
                } else {
                    false
                }

                val schedulingPreferences = if (locked.containsKey("scheduling_preferences")) {
                    locked["scheduling_preferences"]
                } else {
                    false
                }

                val inviteeInformation = if (locked.containsKey("invitee_information")) {
                    locked["invitee_information"]
                } else {
                    false
                }

                val externalRedirectInfo = if (locked.containsKey("external_redirect_info")) {
                    locked["external_redirect_info"]
                } else {
                    false
                }

                binding!!.eventLockIcon.apply {
                    isVisible = true
                    setImageResource(
                        if (eventInfo == true) 2131231168 else 2131231284)
                }

                binding!!.preferencesLockIcon.apply {
                    isVisible = true
                    setImageResource(
                        if (schedulingPreferences == true) 2131231168 else 2131231284)
                }

                binding!!.inviteeLockIcon.apply {
                    isVisible = true
                    setImageResource(
                        if (inviteeInformation == true) 2131231168 else 2131231284)
                }

                binding!!.redirectLockIcon.apply {
                    isVisible = true
                    setImageResource(
                        if (externalRedirectInfo == true) 2131231168 else 2131231284)
                }
            }

        }
    }

    /**
     * Delivered on the main thread, so it can touch views directly; every event other than
     * PurposeChanged is ignored.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(event: BusEvent) {
        when (event) {
            is BusEvent.PurposeChanged -> {
                setPurpose(event.entity.purpose)
            }

            else -> return
        }
    }

    /**
     * A null purpose shows "SELECT PURPOSE". The text and fill colours come from the purpose's
     * colour strings when they are not blank, else from app colour resources. Color.parseColor
     * throws IllegalArgumentException on a string it cannot parse. Each call builds a new drawable
     * on the shared shape model, so the chip never keeps an older fill.
     */
    fun setPurpose(purpose: PurposeEntity?) {
        binding!!.purposeText.apply {
            setPadding(contentPadding, contentPadding, contentPadding, contentPadding)
            text = (purpose?.purposeName ?: "SELECT PURPOSE").uppercase()
            setTextColor(
                if (purpose?.purposeForeground.isNullOrBlank()
                        .not()
                ) Color.parseColor(
                    purpose?.purposeForeground
                ) else context.getColor(2131100503)
            )

            background = MaterialShapeDrawable(shapeAppearanceDrawable).apply {
                fillColor = ColorStateList.valueOf(
                    if (purpose?.purposeBackground.isNullOrBlank()
                            .not()
                    ) Color.parseColor(
                        purpose?.purposeBackground
                    )
                    else context.getColor(2131100520)
                )
            }
        }
    }

    /**
     * Copies the text under the clip label "text", then always shows the toast and sends the event
     * with the given uuid, even when no clipboard manager was found.
     */
    fun copyToClipboard(text: String?, uuid: String?) {
        clipboardManager?.setPrimaryClip(ClipData.newPlainText("text", text))
        ToastUtils.showToast(requireContext(), getString(2131886518))
        analytics.trackEvent("SCHEDULING_EVENT_LINK_COPIED", buildJsonObject { put("event_id", uuid) })
    }

    /**
     * Runs before any view exists. It registers with the bus, so the onCreateView guard skips a
     * second registration, and it builds the adapters once so they outlive view recreation.
     * setHasStableIds is called before any RecyclerView observes the adapters, because
     * RecyclerView.Adapter throws if it is changed after observers are registered.
     */
    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        setProgressVisible(true)
        postEvent(BusEvent.ShowSchedulerFilter(false))
        openingHoursAdapter = SchedulersAdapter(0).apply { setHasStableIds(true) }
        inviteeAdapter = CopilotConcatAdapter(1).apply {
            data = ArrayList<Any>()
            setHasStableIds(true)
        }
        groupMembersAdapter = SchedulersAdapter(1).apply { setHasStableIds(true) }
        managedMembersAdapter = SchedulersAdapter(1).apply { setHasStableIds(true) }
        // "clipboard" is the value of Context.CLIPBOARD_SERVICE; the safe cast leaves the field
        // null instead of throwing.
        clipboardManager = requireContext().getSystemService("clipboard") as? ClipboardManager
    }
}

// The details views, read under their own names; FormScreenBinding keeps them in its shared slots.
private val FormScreenBinding.managedLabel get() = titleText
/**
 * Each getter only returns a binding slot, so this mapping must follow the positional order of the
 * constructor call in onCreateView.
 */
private val FormScreenBinding.addInfoCheck get() = optionCheck
private val FormScreenBinding.lockedBanner get() = detailLayout
private val FormScreenBinding.confirmationHeader get() = hintRow
private val FormScreenBinding.redirectUrlLayout get() = emailLayout
private val FormScreenBinding.redirectUrlInput get() = emailInput
private val FormScreenBinding.redirectLockIcon get() = clearIcon
private val FormScreenBinding.internalNameTitle get() = errorText
private val FormScreenBinding.pageTypeIcon get() = arrowIcon
private val FormScreenBinding.redirectChoiceGroup get() = choiceGroup
private val FormScreenBinding.ownerName get() = choiceLabel
private val FormScreenBinding.ownerImage get() = choiceIcon
private val FormScreenBinding.ownerInitials get() = choiceValue
private val FormScreenBinding.eventEditButton get() = submitButton
private val FormScreenBinding.descriptionText get() = actionLabel
private val FormScreenBinding.eventHeader get() = statusRow
private val FormScreenBinding.internalNameText get() = statusText
private val FormScreenBinding.locationText get() = statusValue
private val FormScreenBinding.locationIcon get() = statusIcon
private val FormScreenBinding.eventInfoHint get() = previewImage
private val FormScreenBinding.eventLockIcon get() = thumbImage
private val FormScreenBinding.nameText get() = helpText
private val FormScreenBinding.eventViewButton get() = skipButton
private val FormScreenBinding.purposeText get() = hintText
private val FormScreenBinding.purposeRow get() = footerRow
private val FormScreenBinding.purposeHint get() = leftIcon
private val FormScreenBinding.inviteeEditButton get() = backButton
private val FormScreenBinding.inviteeViewButton get() = nextButton
private val FormScreenBinding.inviteeHeader get() = sectionTwo
private val FormScreenBinding.notesText get() = sectionTitle
private val FormScreenBinding.inviteeLockIcon get() = sectionIcon
private val FormScreenBinding.webAppButton get() = sectionButton
private val FormScreenBinding.inviteeList get() = itemList
private val FormScreenBinding.lastUpdatedText get() = itemTitle
private val FormScreenBinding.managedEditButton get() = itemButton
private val FormScreenBinding.managedList get() = secondList
private val FormScreenBinding.managedViewButton get() = secondButton
private val FormScreenBinding.managedSection get() = bottomLayout
private val FormScreenBinding.managedHeader get() = trailingRow
private val FormScreenBinding.membersEditButton get() = trailingButton
private val FormScreenBinding.membersList get() = gridList
private val FormScreenBinding.membersViewButton get() = gridButton
private val FormScreenBinding.membersSection get() = gridLayout
private val FormScreenBinding.membersHeader get() = gridSide
private val FormScreenBinding.membersIcon get() = gridIcon
private val FormScreenBinding.membersActionButton get() = gridAction
private val FormScreenBinding.membersTitle get() = gridLabel
private val FormScreenBinding.openingHoursList get() = footerList
private val FormScreenBinding.openingHoursLabel get() = footerTitle
private val FormScreenBinding.availabilityLabel get() = footerSubtitle
private val FormScreenBinding.availabilityText get() = footerNote
private val FormScreenBinding.openingHoursHint get() = footerIcon
private val FormScreenBinding.preferencesEditButton get() = footerButton
private val FormScreenBinding.minNoticeText get() = footerLabel
private val FormScreenBinding.minNoticeHint get() = footerSide
private val FormScreenBinding.bufferText get() = footerValue
private val FormScreenBinding.bufferHint get() = footerArrow
private val FormScreenBinding.preferencesViewButton get() = footerAction
/**
 * Round-robin rows and the duration rows share the count, total, subtotal and note slots; reusing
 * one of those slots for another view would change what these names show.
 */
private val FormScreenBinding.roundRobinTypeLabel get() = footerInfo
private val FormScreenBinding.roundRobinTypeText get() = countText
private val FormScreenBinding.durationText get() = totalText
private val FormScreenBinding.durationHint get() = totalIcon
private val FormScreenBinding.memberAvailabilityLabel get() = totalLabel
private val FormScreenBinding.memberAvailabilityText get() = subtotalText
private val FormScreenBinding.preferencesHeader get() = subtotalRow
private val FormScreenBinding.futureDaysText get() = taxText
private val FormScreenBinding.futureDaysHint get() = taxIcon
private val FormScreenBinding.publicLinkInput get() = noteInput
private val FormScreenBinding.teamHint get() = noteIcon
private val FormScreenBinding.preferencesLockIcon get() = noteArrow
private val FormScreenBinding.preferencesMoreButton get() = noteButton
private val FormScreenBinding.roundRobinPreferenceLabel get() = noteLabel
private val FormScreenBinding.roundRobinPreferenceText get() = noteValue
private val FormScreenBinding.durationSummaryText get() = noteHint
private val FormScreenBinding.pageTypeText get() = noteTitle
private val FormScreenBinding.copyLinkText get() = noteSubtitle
// The collapsible sections the section headers open and close.
internal val FormScreenBinding.schedulerEventContent get() = actionRow
internal val FormScreenBinding.schedulerMemberContent get() = gridRow
internal val FormScreenBinding.schedulerPrefContent get() = footerBar
internal val FormScreenBinding.schedulerInviteeContent get() = sectionOne
internal val FormScreenBinding.schedulerManagedContent get() = bottomRow
internal val FormScreenBinding.confirmationContent get() = optionRow
/**
 * Also internal, though it names the managed section's icon rather than a collapsible container.
 */
internal val FormScreenBinding.managedIcon get() = itemIcon
