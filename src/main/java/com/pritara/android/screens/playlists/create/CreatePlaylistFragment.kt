/*
 * Builds and runs a form for creating a playlist. onCreateView binds the layout views into
 * FragmentCreatePlaylistBinding, onCreate builds the filter-chip and visibility adapters, and
 * onViewCreated reads the arguments, fills in texts and listeners, and attaches those adapters.
 * The checked id of banner.b picks one of two modes. With option_two_button the filter section is
 * shown and the view model's filter lists decide whether the form can be submitted; in the other
 * mode those filters are reset. Filter and team picks come back over EventBus into onBusEvent,
 * which copies them into the view model and refreshes the count text and the submit state. Save
 * results arrive in onValueChanged, which posts bus events, logs analytics, and then either
 * dismisses the fragment or shows a ConfirmDialog.
 */
package com.pritara.android.screens.playlists.create

import androidx.core.content.ContextCompat
import analytics2.AnalyticsEvents
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.LoaderBinding
import databinding.ModeToggleBinding
import databinding.FooterButtonsBinding
import databinding.FormSectionBinding
import databinding.FragmentCreatePlaylistBinding
import app.json.parseRequiredAssetPermission
import app.textwatch.TextWatcherAdapter
import com.pritara.android.R
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.entities.AddToPlaylistEntity
import com.pritara.android.screens.entities.FilterEntity
import com.pritara.android.screens.entities.PrivacyTeamEntity
import com.pritara.android.screens.entities.VisibilityEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.FilterFlow
import com.pritara.android.screens.enums.FilterType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.enums.TeamMember
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.login.LoginEditorActionListener
import com.pritara.android.screens.meetings.details.comment.CommentPrivacyAdapter
import com.pritara.android.screens.meetings.details.copilot.CopilotAdapter
import com.pritara.android.screens.meetings.details.copilot.CopilotAdapter.Companion.setFilterText
import com.pritara.android.screens.meetings.filters.FilterViewItem.TeamFilter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.play.core.ktx.MiscUtils
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ItemLayoutBinding
import com.pritara.android.data.DataStore
import dialogs.ConfirmDialog
import app.pritara.util.EntityMappers.Companion.buildGatedFeatureText
import javax.inject.Inject
import com.pritara.android.utils.KeyboardUtils
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.text.style.RelativeSizeSpan
import app.compat.BuildVersion

@AndroidEntryPoint
class CreatePlaylistFragment : CreatePlaylistFragmentBase() {
    /**
     * Non-null only between onCreateView and onDestroyView. Every binding!! below assumes the view
     * is alive, so a callback that arrives after onDestroyView throws NullPointerException.
     */
    var binding: FragmentCreatePlaylistBinding? = null
    /**
     * Fragment-scoped view model. onViewCreated gives it playFlow, onBusEvent rewrites its filter
     * lists and ranges, and updateCountText and updateSubmitButton read them back.
     */
    val viewModel: CreatePlaylistViewModel by viewModels()

    @Inject
    lateinit var dataStore: DataStore

    /**
     * Both adapters are created in onCreate, so they are still null when onCreateView runs. The
     * ?.let and ?. calls in onViewCreated quietly skip them if that order ever changes.
     */
    var filterAdapter: CopilotAdapter? = null
    var visibilityAdapter: CommentPrivacyAdapter? = null

    /**
     * Replaced by the EXTRA_UUID argument. A blank value means the playlist is created on its own:
     * onValueChanged then shows text_created and sends no meeting or snippet analytics event.
     */
    var meetingUuid: String? = ""
    /**
     * A non-blank EXTRA_SNIPPET_UUID makes onValueChanged treat the save as snippet sharing, which
     * changes the events, toasts and dialog strings it uses.
     */
    private var snippetUuid: String? = ""
    /**
     * If arguments exist but lack the key, getSerializable returns null, so this becomes null
     * rather than keeping the CALLS default.
     */
    private var pritaraType: PritaraType? = PritaraType.CALLS
    /**
     * Same rule as pritaraType: when arguments are present, a missing EXTRA_FLOW key leaves null.
     * That value is then passed on to viewModel.playFlow.
     */
    private var playFlow: PlayFlow? = PlayFlow.DETAILS
    /**
     * The process-wide default bus. This fragment registers in onCreate and unregisters in
     * onDestroyView, and it both posts to the bus and receives from it.
     */
    private val eventBus: EventBus = EventBus.getDefault()

    @Inject
    lateinit var analytics: AnalyticsEvents
    /**
     * Holds the last "not shared" dialog built in onValueChanged, so that onDestroyView can
     * dismiss it before the view goes away.
     */
    private var tooltip: ConfirmDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment machinery adds the returned root view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_create_playlist, container, false)

        // Fails on the first required view that the layout lacks
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            // getResourceName returns the full "package:type/entry" form, so a missing footer
            // reports something like "...:id/footer".
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        // Each view is looked up in the freshly inflated tree. Views that are only checked, such
        // as container_layout, make a layout that lacks them fail here at inflation instead of
        // later.
        val footer = FooterButtonsBinding.bind(ViewBindings.findChildViewById<View>(view, R.id.footer) ?: missingView(R.id.footer))
        val loadingFrame = LoaderBinding.bind(ViewBindings.findChildViewById<View>(view, R.id.image) ?: missingView(R.id.image))
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.title) ?: missingView(R.id.title)
        val description = ViewBindings.findChildViewById<TextView>(view, R.id.description) ?: missingView(R.id.description)
        val firstName = ViewBindings.findChildViewById<TextView>(view, R.id.firstName) ?: missingView(R.id.firstName)
        val nameInput = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.container) ?: missingView(R.id.container)
        // The result is thrown away; the call only proves the view exists.
        ViewBindings.findChildViewById<TextInputLayout>(view, R.id.container_layout) ?: missingView(R.id.container_layout)
        val avatar = FormSectionBinding.bind(ViewBindings.findChildViewById<View>(view, R.id.avatar) ?: missingView(R.id.avatar))
        // Assumes the layout's root is a ConstraintLayout; any other root throws
        // ClassCastException here.
        val root = view as ConstraintLayout
        val tagList = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.tag_list) ?: missingView(R.id.tag_list)
        val inputLayout = ViewBindings.findChildViewById<PritaraRecyclerView>(view, R.id.input_layout) ?: missingView(R.id.input_layout)
        val skeletonTop = ItemLayoutBinding.bind(ViewBindings.findChildViewById<View>(view, R.id.skeleton_top) ?: missingView(R.id.skeleton_top))
        val lastName = ViewBindings.findChildViewById<TextView>(view, R.id.lastName) ?: missingView(R.id.lastName)
        val phone = ViewBindings.findChildViewById<TextView>(view, R.id.phone) ?: missingView(R.id.phone)
        val tabs = FormSectionBinding.bind(ViewBindings.findChildViewById<View>(view, R.id.tabs) ?: missingView(R.id.tabs))
        val email = ViewBindings.findChildViewById<TextView>(view, R.id.email) ?: missingView(R.id.email)
        val radioGroup = ViewBindings.findChildViewById<RadioGroup>(view, R.id.radio_group) ?: missingView(R.id.radio_group)
        ViewBindings.findChildViewById<RadioButton>(view, R.id.radio_option_one) ?: missingView(R.id.radio_option_one)
        ViewBindings.findChildViewById<RadioButton>(view, R.id.radio_option_two) ?: missingView(R.id.radio_option_two)
        val actionRow = ViewBindings.findChildViewById<PritaraRecyclerView>(view, R.id.action_row) ?: missingView(R.id.action_row)
        ViewBindings.findChildViewById<NestedScrollView>(view, R.id.tools) ?: missingView(R.id.tools)
        val notesInput = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.notes_input) ?: missingView(R.id.notes_input)
        ViewBindings.findChildViewById<TextInputLayout>(view, R.id.notes_layout) ?: missingView(R.id.notes_layout)
        val smartAddingOptions = ViewBindings.findChildViewById<TextView>(view, R.id.smart_adding_options) ?: missingView(R.id.smart_adding_options)
        ViewBindings.findChildViewById<TextView>(view, R.id.text_hint) ?: missingView(R.id.text_hint)
        val banner = ModeToggleBinding.bind(ViewBindings.findChildViewById<View>(view, R.id.banner) ?: missingView(R.id.banner))
        ViewBindings.findChildViewById<TextView>(view, R.id.visibility_label) ?: missingView(R.id.visibility_label)

        // The arguments are positional and must follow the constructor's parameter order. Several
        // are TextViews, so swapping two of them would still compile but would wire the wrong
        // views.
        binding = FragmentCreatePlaylistBinding(
            root, footer, loadingFrame, title, description, firstName, nameInput, avatar, tagList,
            inputLayout, skeletonTop, lastName, phone, tabs, email, radioGroup, actionRow, notesInput,
            smartAddingOptions, banner
        )
        return root
    }

    override fun onDestroyView() {
        // Unregistering first stops bus events from reaching onBusEvent while the view is being
        // torn down.
        eventBus.unregister(this)
        // requireView still works here because the view is only destroyed by super.onDestroyView
        // below.
        KeyboardUtils.hideKeyboard(requireView())
        tooltip?.dismiss()
        super.onDestroyView()
        // Cleared last, so the steps above can still reach the views. Any binding!! after this
        // throws.
        this.binding = null
    }

    override fun onViewCreated(view: View) {
        arguments?.let {
            // From API 33 on, the typed getSerializable is used. Older versions use the deprecated
            // untyped call with a safe cast, so a value of the wrong type becomes null there.
            playFlow = if (BuildVersion.isAtLeast(33)) it.getSerializable("EXTRA_FLOW", PlayFlow::class.java) else @Suppress("DEPRECATION") it.getSerializable("EXTRA_FLOW") as? PlayFlow
            pritaraType = if (BuildVersion.isAtLeast(33)) it.getSerializable("PRITARA_TYPE", PritaraType::class.java) else @Suppress("DEPRECATION") it.getSerializable("PRITARA_TYPE") as? PritaraType
            // Gives "" both when the key is missing and when its stored value is null.
            meetingUuid = it.getString("EXTRA_UUID", "")
            val _isRecurrence = it.getBoolean("EXTRA_RECURRING", false)
            snippetUuid = it.getString("EXTRA_SNIPPET_UUID", "")
        }

        // Set before flowCollector runs at the end of this method, so the view model has the flow
        // before any collection starts.
        viewModel.playFlow = playFlow

        binding!!.tabs.apply {
            b.visibility = View.GONE
            e.text = getString(R.string.text_playlist_create)
            // The int passed to CreatePlaylistClickListener picks the action. This file uses 0 to
            // 3 for tabs.c, title and the two footer buttons.
            c.setOnClickListener(CreatePlaylistClickListener(this@CreatePlaylistFragment, 1))
        }

        val gatedFeature = dataStore.gatedFeature
        // A missing gate, or one without "playlists" enabled, shows the skeletonTop notice.
        // updateSubmitButton repeats the same check, so the submit stays disabled in that case.
        if (gatedFeature == null || !gatedFeature.isFeatureEnabled("playlists")) {
            binding!!.skeletonTop.rootLayout.visibility = View.VISIBLE
            binding!!.skeletonTop.labelText.text =
                buildGatedFeatureText(
                    context = requireContext(),
                    plans = dataStore.plans,
                    planCode = dataStore.planName,
                    featurePlans = dataStore.featurePlans,
                    restricted = dataStore.orgSettings?.hasActiveRetiredPaidLicense,
                    featureKey = "playlists",
                )
        }

        // The avatar section's views are reconfigured in place: a is hidden with a card
        // background, d gets retry text and is made invisible, and c gets an email icon.
        val errorInfoBlock = binding!!.avatar
        val copyButton = errorInfoBlock.a
        val sendButton = errorInfoBlock.d
        copyButton.visibility = View.GONE
        copyButton.setBackgroundColor(requireContext().getColor(R.color.bg_color_card))
        sendButton.text = getString(R.string.text_email_retry)
        sendButton.visibility = View.INVISIBLE
        errorInfoBlock.c.setImageResource(R.drawable.icon_email)

        errorInfoBlock.e.text = getString(R.string.text_send_to)
        errorInfoBlock.b.text = getString(R.string.text_checking_for_valid)

        // copyButton was set to GONE just above, so this always makes footer.a VISIBLE.
        binding!!.footer.a.visibility = if (copyButton.visibility == View.VISIBLE) View.GONE else View.VISIBLE

        // Builds a label from text_playlist_name plus a space, followed by invalid_email_domain in
        // red.
        val emailHint = getString(R.string.text_playlist_name) + " "
        val builder = SpannableStringBuilder()
        builder.append(emailHint)
        val foregroundColorSpan = ForegroundColorSpan(requireContext().getColor(R.color.txt_color_red_500))
        val start = builder.length
        builder.append(getString(R.string.invalid_email_domain))
        // INCLUSIVE_EXCLUSIVE lets text inserted at the start of the red part take the color, but
        // not text appended after it.
        builder.setSpan(foregroundColorSpan, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val end = builder.length
        // Shrinks only the final character to 30% size. If the builder is 25 characters long, the
        // span covers index 24 to 25.
        builder.setSpan(RelativeSizeSpan(0.3f), end - 1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding!!.email.text = builder

        // The watcher is handed this fragment. The trimmed text of container is what
        // updateSubmitButton checks for a non-blank name.
        binding!!.container.addTextChangedListener(TextWatcherAdapter(this, 15))

        // Makes the keyboard show a Done key. Its action is handled by the
        // LoginEditorActionListener set below.
        binding!!.container.imeOptions = EditorInfo.IME_ACTION_DONE
        binding!!.container.setOnEditorActionListener(
            LoginEditorActionListener(
                6,
                this
            )
        )

        binding!!.banner.apply {
            c.text = getString(R.string.text_team)
            c.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_team)
            d.text = getString(R.string.text_me)
            d.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_user)

            // Runs before the checked listener is added, so the check() call inside
            // updateToggleStyles does not trigger PlaylistsRefreshCallback during setup.
            updateToggleStyles()

            // Each later mode switch triggers the four refreshes described above updateFilters.
            b.addOnButtonCheckedListener(PlaylistsRefreshCallback(this@CreatePlaylistFragment))
        }

        // A horizontal chip row. The divider drawable replaces the default divider only if it
        // resolves; a null from getDrawable keeps the default.
        binding!!.inputLayout.adapter = filterAdapter
        binding!!.inputLayout.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        val deco = DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL)
        ContextCompat.getDrawable(requireContext(), R.drawable.recycler_filter_divider)?.let { deco.setDrawable(it) }
        binding!!.inputLayout.addItemDecoration(deco)
        // The title is clickable only while filters are active, because updateCountText toggles
        // isClickable and isFocusable.
        binding!!.title.setOnClickListener(CreatePlaylistClickListener(this@CreatePlaylistFragment, 2))

        // The chips are built in display order. With integrationEnabled false there are 1 + 2 + 3
        // + 3 = 9 chips; with it true, the two stage chips make 11.
        filterAdapter?.let { adapter ->
            val context = viewModel.integrationEnabled

            val newList = mutableListOf<FilterEntity>()

            newList.add(
                FilterEntity(filterType = FilterType.CATEGORIES, name = "Smart Categories")
            )

            newList.addAll(
                    FilterEntity(filterType = FilterType.TEAM, name = "Team"),
                    FilterEntity(filterType = FilterType.MEMBER, name = "Member")
                )

            newList.addAll(
                    FilterEntity(filterType = FilterType.COMPANY, name = "Companies"),
                    FilterEntity(filterType = FilterType.PURPOSE, name = "Purposes"),
                    FilterEntity(filterType = FilterType.OUTCOME, name = "Outcomes")
                )

            if (context) newList.addAll(
                    FilterEntity(filterType = FilterType.DURING, name = "Stages During"),
                    FilterEntity(filterType = FilterType.NOW, name = "Stages Now")
                )

            newList.addAll(
                    FilterEntity(filterType = FilterType.CALL, name = "Call Types"),
                    FilterEntity(filterType = FilterType.AMOUNT, name = "Amount Now"),
                    FilterEntity(filterType = FilterType.MORE, name = "More Filters")
                )

           // Replaces whatever chips the adapter held, so running this block again does not
           // duplicate them.
           adapter.setItems(newList)
        }

        binding!!.actionRow.itemAnimationsEnabled = false
        binding!!.actionRow.adapter = visibilityAdapter
        // The form starts on the "private" option with no teams. updateSubmitButton therefore
        // starts with teamSelected false.
        visibilityAdapter?.selectPrivacy("private", null)

        // Produces "<title> (<required>)" from two string resources.
        binding!!.firstName.text = getString(R.string.text_playlist_title) + " (" + getString(R.string.text_required) + ")"

        binding!!.footer.apply {
            b.text = getString(R.string.go_to_playlist)
            c.setOnClickListener(CreatePlaylistClickListener(this@CreatePlaylistFragment, 3))
            b.setOnClickListener(CreatePlaylistClickListener(this@CreatePlaylistFragment, 0))
        }

        // Called once the views and adapters are in place, so whatever the collector updates
        // already exists.
        flowCollector(viewModel)

        // Brings the mode-dependent sections, the visibility of the option-two content and the
        // submit state in line with the initial checked mode.
        updateModeUi()
        updateVisibility()
        updateSubmitButton()
    }

    /**
     * The 16 dp peek height is converted to pixels for the current screen density.
     */
    override fun getPeekHeight(): Int = BuildVersion.dpToPx(16)

    /**
     * Loading is shown while the sheet loads. Every result callback below hides it again.
     */
    override fun onLoading() {
        binding!!.loadingFrame.c.visibility = View.VISIBLE
    }

    override fun showMessage(message: String) {
        binding!!.loadingFrame.c.visibility = View.GONE
        ToastUtils.showToast(requireContext(), message)
    }

    override fun onContentReady() {
        binding!!.loadingFrame.c.visibility = View.GONE
        ToastUtils.showToast(requireContext(), getString(R.string.save_settings_hint))
    }

    override fun onRefresh() {
        binding!!.loadingFrame.c.visibility = View.GONE
        ToastUtils.showToast(requireContext(), getString(R.string.text_sync_hint))
    }

    /**
     * Posts ClearSession and closes. The loader is not hidden because the fragment is going away.
     */
    override fun onReload() {
        eventBus.post(BusEvent.ClearSession)
        dismiss()
    }

    override fun onValueChanged(value: Any) {
        // Hidden for every value. A value that is not an AddToPlaylistEntity, or has a code other
        // than 201 or 400, gets nothing more.
        binding!!.loadingFrame.c.visibility = View.GONE
        if (value is AddToPlaylistEntity) {
            // Snippet sharing is decided by this fragment's argument, not by the response.
            val snippetSharing = !snippetUuid.isNullOrBlank()
            if (value.code == 201) {
                eventBus.post(BusEvent.PlaylistCreated)
                // A privacy setting in the response is broadcast as a snippet event or a meeting
                // event. In the else branch snippetSharing is always false.
                if (value.privacySetting != null) {
                    if (snippetSharing) {
                        eventBus.post(
                            BusEvent.SnippetPrivacyChanged(
                                value.snippetUuid, value.privacySetting.privacy, value.privacySetting
                            )
                        )
                    } else {
                        eventBus.post(
                            BusEvent.PrivacyChanged(
                                value.meetingUuid, value.privacySetting.privacy, snippetSharing,
                                privacySettingEntity = value.privacySetting
                            )
                        )
                    }
                }

                // The category is the lowercased text_me string when option_two_button is checked,
                // and the lowercased text_team string otherwise.
                analytics.trackEvent("PLAYLIST_CREATED", buildJsonObject {
                    put("playlist_id", value.playlistUuid)
                    put(
                        "category",
                        if (binding!!.banner.b.checkedButtonId == R.id.option_two_button) getString(
                            R.string.text_me
                        ).lowercase() else getString(
                            R.string.text_team
                        ).lowercase()
                    )
                })

                // A blank meetingUuid wins, even if a snippet uuid was given. For example,
                // meetingUuid "" with snippetUuid "s1" shows text_created.
                val message = when {
                    meetingUuid.isNullOrBlank() -> getString(R.string.text_created)
                    snippetSharing -> getString(R.string.text_snippet_playlist_created)
                    else -> getString(R.string.text_playlist_created)
                }
                ToastUtils.showToast(requireContext(), message)

                // The second event is sent only when a meeting was involved. Its name and its
                // snippet_id key depend on snippetSharing.
                if (!meetingUuid.isNullOrBlank()) {
                    analytics.trackEvent(
                        if (snippetSharing) "PLAYLIST_SNIPPET_ADDED" else "PLAYLIST_MEETING_ADDED",
                        buildJsonObject {
                        put("playlist_id", value.playlistUuid)
                        if (snippetSharing) {
                            put("meeting_id", value.meetingUuid)
                            put("snippet_id", value.snippetUuid)
                        } else {
                            put("meeting_id", value.meetingUuid)
                        }
                    })
                }
                // Only a 201 closes the fragment. A 400 keeps it open behind the dialog.
                dismiss()
            } else if (value.code == 400) {
                // A 400 with no message shows nothing; the loader was already hidden.
                value.message?.let { message ->
                    val entityMeetingUuid = value.meetingUuid
                    val playlistUuid = value.playlistUuid
                    // The parsed permission text is passed twice into the description format
                    // string.
                    val slackNudge = message.parseRequiredAssetPermission()
                    val title = if (snippetSharing) getString(R.string.snippet_not_shared_title) else getString(R.string.meeting_not_shared_title)
                    val descriptionText = if (snippetSharing) getString(R.string.snippet_not_shared_description, slackNudge, slackNudge) else getString(R.string.meeting_not_shared_description, slackNudge, slackNudge)
                    val presenceText = if (snippetSharing) getString(R.string.text_not_shared_presence, getString(R.string.snippet).lowercase()) else getString(R.string.text_not_shared_presence, getString(R.string.text_transcript).lowercase())
                    val accessText = if (snippetSharing) getString(R.string.text_not_shared_access, getString(R.string.snippet).lowercase()) else getString(R.string.text_not_shared_access, getString(R.string.text_transcript).lowercase())
                    // Inflated with no parent, so the layout params on the layout's root are
                    // ignored until ConfirmDialog places the view.
                    val views = LayoutInflater.from(requireContext())
                        .inflate(R.layout.layout_nudge_slack, null)
                    // Despite the local names, title_text receives the description text,
                    // description_text the presence text, and warning_text the access text.
                    val tabs = views.requireViewById<TextView>(R.id.title_text)
                    val description = views.requireViewById<TextView>(R.id.description_text)
                    val warning = views.requireViewById<TextView>(R.id.warning_text)
                    tabs.text = descriptionText
                    description.text = presenceText
                    warning.text = accessText
                    // The callback gets the meeting and playlist uuids from the response. The
                    // dialog is stored in tooltip so onDestroyView can dismiss it.
                    tooltip = ConfirmDialog(
                        context = requireContext(),
                        view = views,
                        title = title,
                        negativeText = getString(R.string.generic_label_cancel),
                        positiveText = getString(R.string.generic_label_continue),
                        listener = AddToPlaylistCallback(entityMeetingUuid, this, playlistUuid)
                    )
                    tooltip!!.show()
                }
            }
        }
    }

    /**
     * Delivered on the main thread, so the views can be touched directly. The two event checks are
     * independent if statements, not a when.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(busEvent: BusEvent) {
        if (busEvent is BusEvent.VisibilityTeamSelected) {
            if (busEvent.hasResult) {
                // A cancelled pick or a pick of zero teams leaves the current visibility selection
                // and submit state unchanged.
                if (busEvent.count > 0) {
                    (busEvent.data as? MutableList<TeamFilter>)?.let { selectedTeams ->
                        // "team" is the privacy key of team visibility
                        visibilityAdapter?.selectPrivacy("team-".dropLast(1).trim(),
                                selectedTeams.map { PrivacyTeamEntity(uuid = it.uuid, name = it.name) }.toList())
                    }
                    updateSubmitButton()
                }
            }
        }

        // Filter results from any other FilterFlow are ignored here.
        if (busEvent is BusEvent.FilterResult && busEvent.filterFlow == FilterFlow.DIALOG) {
            val selectedType = busEvent.type
            val selectedItems = busEvent.data as? MutableList<*>
            // A result without data first calls toggleFilter(type, false). The count-zero branches
            // below may then call toggleFilter(type, true).
            if (!busEvent.hasResult) filterAdapter?.toggleFilter(selectedType, false)
            when (selectedType) {
                FilterType.CATEGORIES -> {
                    val count = busEvent.count
                    // Each counted branch follows the same pattern: show the count on the chip,
                    // call toggleFilter(type, true) on zero, then replace the matching view model
                    // list. For CATEGORIES that list is categories.
                    filterAdapter?.setFilterCount(selectedType, count)
                    if (count == 0) filterAdapter?.toggleFilter(selectedType, true)

                    viewModel.apply {
                        categories.clear()
                        if (!selectedItems.isNullOrEmpty()) categories.addAll(selectedItems)
                    }
                }

                FilterType.TEAM -> {
                    val count = busEvent.count
                    val message =
                        if (count > 0) TeamMember.TEAM.toString().lowercase().replaceFirstChar { it.uppercase() } + " ($count)" else ""
                    filterAdapter?.setFilterText(selectedType, message)
                    filterAdapter?.setFilterCount(selectedType, count)
                    if (count == 0) filterAdapter?.toggleFilter(selectedType, true)

                    viewModel.apply {
                        // Team picks are stored in viewModel.companies.
                        companies.clear()
                        if (!selectedItems.isNullOrEmpty()) companies.addAll(selectedItems)
                    }
                }

                FilterType.MEMBER -> {
                    val count = busEvent.count
                    val message =
                        if (count > 0) TeamMember.MEMBER.toString().lowercase().replaceFirstChar { it.uppercase() } + " ($count)" else ""
                    filterAdapter?.setFilterText(selectedType, message)
                    filterAdapter?.setFilterCount(selectedType, count)
                    if (count == 0) filterAdapter?.toggleFilter(selectedType, true)

                    // MEMBER reads the emails payload instead of data, and also copies
                    // activeDeactive into viewModel.isActive.
                    viewModel.isActive = busEvent.activeDeactive
                    val selectedUsers = busEvent.emails as? MutableList<*>
                    viewModel.users.apply {
                        clear()
                        if (!selectedUsers.isNullOrEmpty()) addAll(selectedUsers)
                    }
                }

                FilterType.COMPANY -> {
                    val count = busEvent.count
                    filterAdapter?.setFilterCount(selectedType, count)
                    if (count == 0) filterAdapter?.toggleFilter(selectedType, true)

                    viewModel.apply {
                        // Company picks are stored in viewModel.tags. PURPOSE fills meetingTypes,
                        // OUTCOME fills outcomes, and CALL fills labels.
                        tags.clear()
                        if (!selectedItems.isNullOrEmpty()) tags.addAll(selectedItems)
                    }
                }

                FilterType.PURPOSE -> {
                    val count = busEvent.count
                    filterAdapter?.setFilterCount(selectedType, count)
                    if (count == 0) filterAdapter?.toggleFilter(selectedType, true)

                    viewModel.apply {
                        meetingTypes.clear()
                        if (!selectedItems.isNullOrEmpty()) meetingTypes.addAll(selectedItems)
                    }
                }

                FilterType.OUTCOME -> {
                    val count = busEvent.count
                    filterAdapter?.setFilterCount(selectedType, count)
                    if (count == 0) filterAdapter?.toggleFilter(selectedType, true)

                    viewModel.apply {
                        outcomes.clear()
                        if (!selectedItems.isNullOrEmpty()) outcomes.addAll(selectedItems)
                    }
                }

                FilterType.DURING, FilterType.NOW -> {
                    val count = busEvent.count
                    filterAdapter?.setFilterCount(selectedType, count)
                    if (count == 0) filterAdapter?.toggleFilter(selectedType, true)

                    viewModel.apply {
                        // DURING fills viewModel.dates and NOW fills viewModel.statuses.
                        if (selectedType == FilterType.DURING) {
                            dates.clear()
                            if (!selectedItems.isNullOrEmpty()) dates.addAll(selectedItems)
                        } else {
                            statuses.clear()
                            if (!selectedItems.isNullOrEmpty()) statuses.addAll(selectedItems)
                        }
                    }
                }

                FilterType.CALL -> {
                    val count = busEvent.count
                    filterAdapter?.setFilterCount(selectedType, count)
                    if (count == 0) filterAdapter?.toggleFilter(selectedType, true)

                    viewModel.apply {
                        labels.clear()
                        if (!selectedItems.isNullOrEmpty()) labels.addAll(selectedItems)
                    }
                }

                FilterType.AMOUNT -> {
                    val min = busEvent.min
                    val max = busEvent.max
                    // AMOUNT has no count. The chip is selected only when a bound is positive.
                    if ((min != null && min > 0) || (max != null && max > 0)) filterAdapter?.selectFilter(
                        selectedType
                    )

                    viewModel.apply {
                        // Both bounds are cleared first, so a zero or null bound is stored as
                        // null. For example, min 0 and max 30 give minDuration null and
                        // maxDuration 30, and the chip is selected.
                        minDuration = null
                        maxDuration = null
                        if (min != null && min > 0) minDuration = min
                        if (max != null && max > 0) maxDuration = max
                    }
                }

                FilterType.MORE -> {
                    val count = busEvent.count
                    filterAdapter?.setFilterCount(selectedType, count)
                    if (count == 0) filterAdapter?.toggleFilter(selectedType, true)

                    val min = busEvent.min
                    val max = busEvent.max
                    if ((min != null && min > 0) || (max != null && max > 0)) filterAdapter?.selectFilter(
                        selectedType
                    )
                    // Reads the same data payload as selectedItems, and stores it in sources.
                    val labels = busEvent.data as? MutableList<*>

                    viewModel.apply {
                        // Resets the range and the sources before applying the new ones, so an
                        // empty result clears all three.
                        minCount = null
                        maxCount = null
                        sources.clear()

                        if (min != null && min > 0) minCount = min
                        if (max != null && max > 0) maxCount = max
                        if (!labels.isNullOrEmpty()) sources.addAll(labels)
                    }
                }

                else -> {}
            }
            // Runs after every DIALOG FilterResult, including types that fall into the else
            // branch.
            updateCountText()
            updateSubmitButton()
        }
    }

    /**
     * Does the same as onRefresh: hides the loader and shows text_sync_hint.
     */
    override fun onClearState() {
        binding!!.loadingFrame.c.visibility = View.GONE
        ToastUtils.showToast(
            requireContext(),
            getString(
                R.string.text_sync_hint
            )
        )
    }

    /**
     * The refreshes a mode toggle runs (PlaylistsRefreshCallback), in this order: the filter
     * section (which may reset the filters), the submit action, the toggle header, then the
     * option-two content.
     */
    fun updateFilters() = updateModeUi()

    fun updateActions() = updateSubmitButton()

    fun updateHeader() = updateToggleStyles()

    fun updateContent() = updateVisibility()

    /**
     * The submit button is enabled only if the name is non-blank and the "playlists" gate is on.
     * In option-two mode there must also be an active filter. In the other mode, choosing "team"
     * also needs at least one team; for example, name "Q3" with team and no teams stays disabled.
     */
    fun updateSubmitButton() {
        val emailText = binding!!.container.text?.toString()?.trim()
        val selectedMode = binding!!.banner.b.checkedButtonId
        // Reading items[selectedIndex] requires the visibility list to be filled, which onCreate
        // does. A null adapter makes privacy null and teamSelected false.
        val privacy = visibilityAdapter?.let { (it.items[it.selectedIndex] as VisibilityEntity).privacy }
        val teamSelected = privacy == "team-".dropLast(1).trim()
        val isValidEmail = if (selectedMode == R.id.option_two_button) {
            if (!emailText.isNullOrBlank()) viewModel.hasActiveFilters()
            else false
        } else {
            if (!emailText.isNullOrBlank()) {
                if (teamSelected) {
                    // If the adapter is null, the let returns null, isNullOrEmpty is true, and the
                    // check fails.
                    !visibilityAdapter?.let { (it.items[it.selectedIndex] as VisibilityEntity).privacyTeams }.isNullOrEmpty()
                } else {
                    true
                }
            } else false
        }
        // The == true comparison means a null gate counts as disabled.
        val enabled =
            isValidEmail && dataStore.gatedFeature?.isFeatureEnabled("playlists") == true
        binding!!.footer.b.isEnabled = enabled
        // The tint follows isEnabled: blue when enabled, gray when disabled.
        binding!!.footer.b.backgroundTintList = ColorStateList.valueOf(requireContext().getColor(
            if (binding!!.footer.b.isEnabled) R.color.btn_color_blue else R.color.btn_color_gray_850
        ))
    }

    private fun updateModeUi() {
        val selectedMode = binding!!.banner.b.checkedButtonId
        binding!!.phone.apply {
            // Clears the option-two styling every time, so switching back to the other mode cannot
            // leave the yellow padding and background behind.
            setPadding(0, 0, 0, 0)
            setBackgroundColor(requireContext().getColor(android.R.color.transparent))
            setTextColor(requireContext().getColor(R.color.bd_color_yellow_600))
        }
        if (selectedMode == R.id.option_two_button) {
            binding!!.description.visibility = View.VISIBLE
            binding!!.lastName.visibility = View.VISIBLE
            binding!!.tagList.visibility = View.VISIBLE
            binding!!.phone.apply {
                // setPadding takes raw pixels, so this is 16 px, not 16 dp.
                setPadding(16, 16, 16, 16)
                setBackgroundColor(requireContext().getColor(R.color.bg_color_yellow_100))
                setTextColor(requireContext().getColor(R.color.txt_color_yellow_800))
                text = getString(R.string.text_save)
            }
        } else {
            // Leaving option-two mode throws away every filter in the view model and on the chips.
            // This also runs once at startup from onViewCreated.
            viewModel.reset()
            filterAdapter?.resetFilters()
            binding!!.lastName.visibility = View.GONE
            binding!!.description.visibility = View.GONE
            binding!!.tagList.visibility = View.GONE
            binding!!.phone.text = getString(R.string.text_continue)
        }
        // Runs after a possible reset, so the count text and the title's clickability reflect the
        // cleared filters.
        updateCountText()
    }

    private fun updateVisibility() {
        val selectedMode = binding!!.banner.b.checkedButtonId
        // Both views are visible only in option-two mode.
        binding!!.smartAddingOptions.visibility = if (selectedMode == R.id.option_two_button) View.VISIBLE else View.GONE
        binding!!.radioGroup.visibility = if (selectedMode == R.id.option_two_button) View.VISIBLE else View.GONE
    }

    private fun updateToggleStyles() {
        val selectedMode = binding!!.banner.b.checkedButtonId
        // Any id other than option_one_button is treated as option two, including View.NO_ID (-1)
        // when nothing is checked yet. In that case option_two_button gets checked.
        if (selectedMode == R.id.option_one_button) {
                binding!!.banner.b.check(R.id.option_one_button)
                binding!!.banner.c.apply {
                    setBackgroundColor(requireContext().getColor(R.color.bg_color_blue_850))
                    // The selected side gets the blue background. Each button's icon tint follows
                    // its own isChecked state.
                    iconTint = ColorStateList.valueOf(requireContext().getColor(if (isChecked) R.color.txt_color_white_100 else R.color.txt_color_blue_850))
                }
                binding!!.banner.d.apply {
                    setBackgroundColor(requireContext().getColor(R.color.bg_color_gray_850))
                    iconTint = ColorStateList.valueOf(requireContext().getColor(if (isChecked) R.color.txt_color_white_100 else R.color.txt_color_blue_850))
                }
            } else {
                binding!!.banner.b.check(R.id.option_two_button)
                binding!!.banner.c.apply {
                    setBackgroundColor(requireContext().getColor(R.color.bg_color_gray_850))
                    iconTint = ColorStateList.valueOf(requireContext().getColor(if (isChecked) R.color.txt_color_white_100 else R.color.txt_color_blue_850))
                }
                binding!!.banner.d.apply {
                    setBackgroundColor(requireContext().getColor(R.color.bg_color_blue_850))
                    iconTint = ColorStateList.valueOf(requireContext().getColor(if (isChecked) R.color.txt_color_white_100 else R.color.txt_color_blue_850))
                }
            }
    }

    fun updateCountText() {
        val hasFilters = viewModel.hasActiveFilters()
        val filterButton = binding!!.title
        // The title stays inert and gray until the view model reports an active filter.
        filterButton.isClickable = hasFilters
        filterButton.isFocusable = hasFilters
        filterButton.setTextColor(requireContext().getColor(
            if (hasFilters) R.color.btn_color_blue else R.color.txt_color_gray_850
        ))

        // Counts filter groups rather than items, up to 11. For example, non-empty companies and
        // users plus maxDuration 30 give 3. If hasActiveFilters is true but no group matches, the
        // count stays 0 and text_applicable is shown.
        val filterCount = with(viewModel) {
            if (!hasActiveFilters()) 0 else {
                // Copied into locals because smart casts do not work on mutable properties, so the
                // null checks below need these vals.
                val minDuration = minDuration
                val maxDuration = maxDuration
                val minCount = minCount
                val maxCount = maxCount

                listOf(
                    companies.isNotEmpty(),
                    users.isNotEmpty(),
                    tags.isNotEmpty(),
                    meetingTypes.isNotEmpty(),
                    outcomes.isNotEmpty(),
                    categories.isNotEmpty(),
                    statuses.isNotEmpty(),
                    labels.isNotEmpty(),
                    dates.isNotEmpty(),
                    (minDuration != null && minDuration > 0) || (maxDuration != null && maxDuration > 0),
                    (minCount != null && minCount > 0) || (maxCount != null && maxCount > 0) || sources.isNotEmpty()
                ).count { it }
            }
        }

        // Zero uses text_applicable. Any other count selects the plural form of text_criteria and
        // fills in the number.
        binding!!.description.text = if (filterCount == 0) getString(R.string.text_applicable) else resources.getQuantityString(
            R.plurals.text_criteria,
            filterCount,
            filterCount
        ) ?: getString(R.string.text_applicable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // EventBus throws on register if the class has no @Subscribe method; onBusEvent meets that
        // requirement. Registering here, before any view exists, means a result can arrive while
        // the view is absent, and onBusEvent's binding!! would then throw.
        eventBus.register(this)
        // Stable ids need the adapter to return a unique, unchanging id per item.
        // A tapped chip asks for its filter picker; its result comes back as a FilterResult.
        filterAdapter = CopilotAdapter { type: Any? ->
            eventBus.post(BusEvent.ShowFilter(type as FilterType, emptySet()))
        }.apply { setHasStableIds(true) }

        // Built in onCreate so that onViewCreated can attach it and select "private". Privacy
        // picks go to CreatePlaylistPrivacyListener.
        visibilityAdapter = CommentPrivacyAdapter(
            CreatePlaylistPrivacyListener(this)
        ).apply {
            setHasStableIds(true)
            // The options depend on the view model's organizationName and publicSharingDisabled.
            val list = MiscUtils.buildVisibilityOptions(viewModel.organizationName, false, false, false, viewModel.publicSharingDisabled, 30)
            // The options are appended after any existing items, and the insertion is announced to
            // the RecyclerView.
            val oldSize = items.size
            items.addAll(list)
            val newSize = items.size
            notifyItemRangeInserted(oldSize, newSize)
        }
    }
}

// The filter chips are added a group at a time: addAll(a, b, c) appends them in that order.
private fun <T> MutableList<T>.addAll(vararg elements: T) = addAll(elements.asList())
