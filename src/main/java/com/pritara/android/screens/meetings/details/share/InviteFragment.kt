/*
 * Runs a share sheet that invites people to a meeting, or to one snippet of it when a snippet id
 * arrives in the arguments. Picked people become chips, and selectedEmails holds the value behind
 * each chip. Typed text filters the adapter's rows, and a fully typed address becomes a chip only
 * when the adapter holds no rows. The primary button builds a ShareUntil from the settings panel
 * and passes it to the view model. Results come back through the overridden callbacks: a list
 * fills the participant rows, and a TeamNUserSharing logs an analytics event, posts SharedWith on
 * the EventBus and closes the sheet.
 */
package com.pritara.android.screens.meetings.details.share

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import analytics2.AnalyticsEvents
import com.pritara.android.R
import com.pritara.android.domains.models.TeamNUserSharing
import com.pritara.android.screens.entities.ShareUntil
import com.pritara.android.screens.meetings.details.participants.SharedItem
import com.pritara.android.screens.meetings.details.participants.ParticipantListItem
import com.pritara.android.screens.events.BusEvent
import com.google.android.material.chip.Chip
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import app.compat.BuildVersion.dpToPx
import app.compat.BuildVersion.isAtLeast
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.InviteBinding
import androidx.credentials.ToastUtils
import java.util.Locale
import javax.inject.Inject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.greenrobot.eventbus.EventBus
import com.pritara.android.utils.KeyboardUtils.hideKeyboard
import com.pritara.android.utils.hideKeyboard
import com.pritara.android.utils.showKeyboard
import app.json.DateUtils.formatDate
import app.json.isValidEmail

@AndroidEntryPoint
class InviteFragment : InviteFragmentBase() {
    /**
     * True when a non-blank snippet id was passed; it picks the analytics event name and which
     * share id is sent.
     */
    var isSnippetShare = false
    @Inject
    lateinit var analytics: AnalyticsEvents
    var userAdapter: ParticipantAdapter? = null
    var binding: InviteBinding? = null
    var datePicker: MaterialDatePicker<Long>? = null
    var shareUuid: String? = ""
    var meetingUuid: String? = ""
    var snippetUuid: String? = ""
    val viewModel: ShareViewModel by viewModels()
    var email: String? = ""
    var snippetShareUuid: String? = ""
    val selectedEmails = arrayListOf<String>()
    var preselectedUsers: List<Any>? = emptyList()

    /**
     * One shape model with 8f rounded corners, shared by every chip that addChip builds.
     */
    val chipShapeModel: ShapeAppearanceModel = ShapeAppearanceModel.builder()
        .setAllCorners(CornerFamily.ROUNDED, 8f)
        .build()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return InviteBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        // The keyboard is hidden before super and before binding is cleared, while requireView()
        // still returns the view.
        requireView().hideKeyboard()
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.apply {
            // On API 33 and up the typed getSerializable overload is used; below it the untyped
            // one is cast. Either way a missing extra leaves null, which later calls read as an
            // empty list.
            preselectedUsers = if (isAtLeast(33)) {
                getSerializable("EXTRA_DATA", ArrayList::class.java) as List<Any>?
            } else
                getSerializable("EXTRA_DATA") as List<Any>?
            getBoolean("EXTRA_RECURRING", false)
            getString("EXTRA_URL", "")
            meetingUuid = getString("EXTRA_UUID", "")
            shareUuid = getString("EXTRA_SHARE_UUID", "")
            email = getString("EXTRA_EMAIL", "")
            snippetUuid = getString("EXTRA_SNIPPET_UUID", "")
            getString("EXTRA_SNIPPET_URL", "")
            snippetShareUuid = getString("EXTRA_SNIPPET_SHARE_UUID", "")
        }
        // A blank or absent snippet id means a plain meeting share.
        isSnippetShare = !snippetUuid.isNullOrBlank()

        binding!!.apply {
            header.subtitleText.isVisible = false
            header.titleText.text = getString(R.string.share)
            header.iconImage.setOnClickListener { dismiss() }
            search.activeText.apply {
                isCursorVisible = true
                showSoftInputOnFocus = true
                isFocusableInTouchMode = true
                requestFocus()
                hint = getString(R.string.add_name_or_email)
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                // Text that trims to nothing brings back the chip section; any other text is
                // passed on untrimmed to the search filter.
                doAfterTextChanged { text ->
                    val ti = text?.toString()?.trim().orEmpty()
                    if (ti.isEmpty())
                        showSelectedSection()
                    else
                        showSearchResults(text?.toString())
                }
            }
            search.inputLayout.setEndIconOnClickListener { clearInput() }
            search.actionText.setOnClickListener { addTypedEmail() }
            // With this listener, tapping the end icon both clears the text and switches back to
            // the chips when any exist.
            search.inputLayout.setEndIconOnClickListener {
                clearInput()
                showSelectedSection()
            }
            // The keyboard action adds the typed address and returns true to mark the action as
            // handled.
            search.activeText.setOnEditorActionListener { _, _, _ ->
                addTypedEmail()
                true
            }

            recyclerView.apply {
                itemAnimationsEnabled = false
                // userAdapter is built in onCreate, so it is already set when the view is built.
                adapter = userAdapter
            }

            settings.dateText.apply {
                // The label starts at today, which matches the picker's default selection.
                text = formatDate(MaterialDatePicker.todayInUtcMilliseconds())
                setOnClickListener { datePicker?.show(childFragmentManager, null) }
            }
            settings.dateSwitch.setOnCheckedChangeListener { _, isChecked ->
                settings.dateText.isEnabled = isChecked
            }
            settings.checkBoxD.isChecked = true
            settings.checkBoxE.isChecked = true
            settings.checkBoxF.isChecked = true
            settings.checkBoxG.isChecked = true
            settings.checkBoxH.isChecked = true
            settings.checkBoxHighlight.isChecked = true
            buttons.apply {
                secondaryButton.setOnClickListener { dismiss() }
                primaryButton.apply {
                    text = getString(R.string.do_not_save)
                    // Sends the values behind the current chips; updateSendButton enables this
                    // button only while at least one chip exists.
                    setOnClickListener { this@InviteFragment.share(selectedEmails) }
                }
            }
        }

        flowCollector(viewModel)
        // Only the SharedItem entries of the passed list are sent, along with the signed-in email
        // or an empty string.
        viewModel.users(email.orEmpty(), preselectedUsers.orEmpty().filterIsInstance<SharedItem>())
    }

    override fun getPeekHeight(): Int = dpToPx(16)

    override fun onLoading() {
        binding!!.loaderLayout.loader.visibility = View.VISIBLE
    }

    override fun showMessage(message: String) {
        binding!!.loaderLayout.loader.visibility = View.GONE
        ToastUtils.showToast(requireContext(), message)
    }

    override fun onContentReady() {
        binding!!.apply {
            loaderLayout.loader.visibility = View.GONE
            ToastUtils.showToast(requireContext(), getString(R.string.saved))
        }
    }

    override fun onRefresh() {
        binding!!.loaderLayout.loader.visibility = View.GONE
        ToastUtils.showToast(requireContext(), getString(R.string.opened_for_you))
    }

    override fun onReload() {
        EventBus.getDefault().post(BusEvent.ClearSession)
        dismiss()
    }

    override fun onValueChanged(value: Any) {
        // loader is hidden for every value type before the value is handled.
        binding!!.apply {
            loaderLayout.loader.visibility = View.GONE
            if (value is MutableList<*>) {
                val participants = preselectedUsers
                val users = value as? MutableList<Any>
                // Rows are replaced only when the passed participants and the returned list both
                // have entries; otherwise the current rows stay as they are.
                if (!participants.isNullOrEmpty() && !users.isNullOrEmpty()) {
                    recyclerView.isVisible = true
                    scrollView.isVisible = false
                    userAdapter?.apply {
                        // items keeps the returned ParticipantListItem entries as the pool, while
                        // the rows on screen are reset to the passed participants.
                        items.clear()
                        participantItems.clear()
                        items.addAll(users.filterIsInstance<ParticipantListItem>())
                        participantItems.addAll(participants.filterIsInstance<ParticipantListItem>())
                        replaceItems(participantItems)
                    }
                    recyclerView.apply {
                        // Height is switched to WRAP_CONTENT so the list takes only as much height
                        // as its rows.
                        layoutParams = layoutParams.apply {
                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                        requestLayout()
                    }
                }
            }
            if (value is TeamNUserSharing) {
                // When both users and teams are null, nothing is shared: a toast is shown, and the
                // return leaves onValueChanged because apply is inline, so the sheet stays open.
                if (value.users == null && value.teams == null) {
                    ToastUtils.showToast(requireContext(), getString(R.string.we_couldn_t_find_anyone_by_name))
                    return
                }
                // meeting_id is sent in both modes; snippet_id is added only for a snippet share.
                val properties = buildJsonObject {
                    if (isSnippetShare) {
                        put("meeting_id", meetingUuid)
                        put("snippet_id", snippetUuid)
                    } else {
                        put("meeting_id", meetingUuid)
                    }
                }
                analytics.trackEvent(
                    if (isSnippetShare) "SNIPPET_SHARED" else "SHARE_MEETING_REQUEST",
                    properties
                )
                EventBus.getDefault().post(BusEvent.SharedWith)
                ToastUtils.showToast(requireContext(), getString(R.string.shared_with_you))
                dismiss()
            }
        }
    }

    override fun onClearState() {
        binding!!.loaderLayout.loader.visibility = View.GONE
        ToastUtils.showToast(requireContext(), getString(R.string.opened_for_you))
    }

    fun addChip(input: String?, val2: String?) {
        if (!input.isNullOrBlank()) {
            // An email is stored as typed; anything else falls back to the second value
            val value = (if (input.isValidEmail()) input.trim() else val2).toString()
            selectedEmails.add(value)
            // toggleParticipant gets the same stored value here and in the close handler, so
            // adding and removing a chip toggle the same row.
            userAdapter?.toggleParticipant(value)

            val chip = Chip(requireContext(), null).apply {
                setEnsureMinTouchTargetSize(false)
                // The tag holds the stored value, and the close handler removes by it. The chip
                // text shows the trimmed input, which can differ from the stored value.
                tag = value
                isCheckable = false
                isCloseIconVisible = true
                shapeAppearanceModel = chipShapeModel
                closeIcon = ContextCompat.getDrawable(requireContext(), R.drawable.selector_filtered_close)
                closeIconTint = ColorStateList.valueOf(requireContext().getColor(R.color.text_primary))

                text = input.trim()
                setChipBackgroundColorResource(R.color.btn_filter)
                setTextColor(requireContext().getColor(R.color.text_primary))

                // Removing a chip re-checks the button and the external sections, because the last
                // outside address may be the one removed.
                setOnCloseIconClickListener { closed ->
                    binding!!.chipGroup.removeView(closed)
                    selectedEmails.remove(closed.tag as String)
                    userAdapter?.toggleParticipant(closed.tag as String)
                    updateSendButton()
                    updateSectionVisibility()
                }
            }

            binding!!.chipGroup.addView(chip)
            updateSendButton()
        }
        // Runs even for blank input, so a call with nothing to add still returns to the chips when
        // any exist.
        showSelectedSection()
    }

    fun addTypedEmail() {
        val adapter = userAdapter
        // A typed address is accepted only when the adapter holds no rows.
        if (adapter != null && adapter.items.size == 0) {
            val mail = binding!!.search.activeText.text?.toString()?.trim()?.lowercase(Locale.ROOT)
            if (mail.isValidEmail() && mail !in selectedEmails) {
                // The input is cleared before addChip, so its text-change listener sees empty text
                // and shows the chip section.
                clearInput()
                addChip(mail, null)
                updateSectionVisibility()
                // The keyboard is shown again so the next address can be typed at once.
                binding!!.search.activeText.showKeyboard()
            }
        }
    }

    fun clearInput() {
        binding!!.apply {
            search.activeText.setText("")
            search.activeText.let {
                it.isCursorVisible = true
                it.requestFocus()
                // The cursor goes back to position 0 of the now empty field, and focus returns to
                // it.
                it.setSelection(0)
            }
        }
    }

    fun updateSendButton() {
        val hasSelection = binding!!.chipGroup.childCount > 0
        binding!!.buttons.primaryButton.isEnabled = hasSelection
    }

    /**
     * Shares the meeting, or the snippet, with the picked people, with what the settings panel
     * lets them see: the expiry date while its switch is on, and same-domain access only when an
     * address outside the signed-in user's one is picked.
     */
    fun share(emails: List<String>) {
        val settings = binding!!.settings
        // An address counts as outside only when it is valid and differs, ignoring case, from the
        // view model's email; names picked from the list do not count.
        val external = emails.any { it.isValidEmail() && !it.equals(viewModel.email, true) }
        val shareUntil = ShareUntil(
            expiry = if (settings.expirySwitch.isChecked) datePicker?.selection else null,
            privacy = "",
            shareUuid = if (isSnippetShare) snippetShareUuid else shareUuid,
            meetingUuid = meetingUuid,
            snippetUuid = snippetUuid,
            notes = settings.recordingSwitch.isChecked,
            recording = settings.transcriptSwitch.isChecked,
            snippets = settings.notesSwitch.isChecked,
            insights = settings.commentsSwitch.isChecked,
            keywords = settings.downloadSwitch.isChecked,
            questions = settings.summarySwitch.isChecked,
            transcript = settings.viewersSwitch.isChecked,
            notification = settings.notifySwitch.isChecked,
            privacyChanged = false,
            autoAccessDomain = if (external) settings.notifyEmailsSwitch.isChecked else null
        )
        viewModel.invite(shareUntil, emails, null, shareUntil.shareUuid, meetingUuid, snippetUuid)
    }

    // The extra sections are shown only while a valid email other than the view model's one is selected
    fun updateSectionVisibility() {
        val otherEmail = selectedEmails.firstOrNull {
            it.isValidEmail() && !it.equals(viewModel.email, true)
        }
        val hasOtherEmail = otherEmail != null
        binding!!.apply {
            divider.isVisible = hasOtherEmail
            settings.externalHeader.isVisible = hasOtherEmail
            settings.externalOptions.isVisible = hasOtherEmail
        }
    }

    fun showSearchResults(text: String?) {
        binding!!.recyclerView.visibility = View.VISIBLE
        binding!!.scrollView.visibility = View.GONE
        // The rows shown follow what is typed; a typed address is taken only when none match.
        if (!text.isNullOrBlank()) userAdapter?.filter?.filter(text)
        // For blank text, control falls through to the chip section.
        if (!text.isNullOrBlank())
            return
        showSelectedSection()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is created once per fragment, not once per view. It has stable ids, and its
        // selection handler receives this fragment.
        userAdapter = ParticipantAdapter(ShareSelectionHandler(this, 0)).apply { setHasStableIds(true) }
        val picker = MaterialDatePicker.Builder.datePicker()
            .setTheme(2131951930)
            .setTitleText(getString(2131886141))
            .setCalendarConstraints(
                CalendarConstraints.Builder()
                    .setValidator(DateValidatorPointForward.from(MaterialDatePicker.todayInUtcMilliseconds()))
                    .build()
            )
            .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
            .build()
        datePicker = picker
        picker.addOnPositiveButtonClickListener { selection ->
            binding?.settings?.dateText?.text = formatDate(selection)
        }
    }

    fun showSelectedSection() {
        // With no chips yet, nothing is switched, so the search list stays on screen.
        if (binding!!.chipGroup.childCount > 0) {
            binding!!.recyclerView.visibility = View.GONE
            binding!!.scrollView.visibility = View.VISIBLE
        }
    }
}
