/*
 * Lets the user pick a person to add to a meeting, or type an email and open manual entry for it.
 * onCreate registers on the EventBus and builds the adapter; a selected row calls the view model's
 * addParticipants. onViewCreated reads the arguments, wires the search field and requests the
 * person list. The overridden state callbacks toggle the loader, fill the list or show the empty
 * state. A PersonEntity result, or a CloseCurrent bus event, posts ParticipantAdded and dismisses
 * the fragment.
 */
package com.pritara.android.screens.meetings.details.participants.add

import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.widget.doAfterTextChanged
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import androidx.core.os.bundleOf
import com.pritara.android.R
import com.pritara.android.screens.entities.PersonEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.code.ExtraArgs
import com.pritara.android.screens.meetings.details.participants.ParticipantViewModel
import com.pritara.android.screens.meetings.details.participants.ParticipantsAdapter
import app.compat.dp
import app.compat.BuildVersion.isAtLeast
import com.pritara.android.databinding.EmptyStateBinding
import com.pritara.android.utils.KeyboardUtils
import databinding.AddParticipantEmptyStateBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.json.EmailValidator

class AddParticipantFragment : AddParticipantFragmentHiltBase() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below assumes the callback
     * runs while the view exists.
     */
    internal var binding: AddParticipantEmptyStateBinding? = null
    private var meetingUuid: String? = null
    private var selfMeeting: Boolean = false

    internal var adapter: ParticipantsAdapter? = null
    private val eventBus = EventBus.getDefault()
    /**
     * Overwritten in onViewCreated whenever arguments exist, and becomes null if the flow extra is
     * missing or has another type.
     */
    private var flow: PritaraType? = PritaraType.DEFAULT
    /**
     * Only its PersonEntity elements reach the view model; other elements are ignored.
     */
    internal var participants: List<*> = emptyList<Any>()

    private val viewModel: ParticipantViewModel by viewModels()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val created = AddParticipantEmptyStateBinding.inflate(inflater, container)
        binding = created
        return created.root
    }

    override fun onDestroyView() {
        eventBus.unregister(this)
        super.onDestroyView()
        KeyboardUtils.hideKeyboard(requireActivity())
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without arguments, every field keeps its default value.
        arguments?.run {
            flow = if (isAtLeast(33)) ExtraArgs.getPritaraTypeExtra(
                this
            ) as PritaraType? else getSerializable("EXTRA_FLOW") as? PritaraType
            // A missing uuid yields "", not null.
            meetingUuid = getString("EXTRA_UUID", "")
            selfMeeting = getBoolean("SELF_MEETING", false)
            getString("EXTRA_EMAIL", "")
            // A null extra becomes an empty list, but a non-List value throws ClassCastException
            // at this cast.
            participants = (if (isAtLeast(33))
                ExtraArgs.getParticipantsExtra(this) else
                getSerializable(
                    "EXTRA_PARTICIPANTS"
                )) as List<*>? ?: emptyList<Any>()
        }

        binding!!.toolbar.tvTitle.text = getString(R.string.app_add_participant_title)
        binding!!.toolbar.btnBack.setOnClickListener { dismiss() }

        val search = binding!!.content.search
        search.root.visibility = View.VISIBLE
        search.edSearch.run {
            hint = getString(R.string.app_search_name_email)
            inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            // Re-filters the list on each edit; it does nothing while adapter is null.
            doAfterTextChanged { adapter?.filter?.filter(it.toString()) }
            setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH && (event == null || event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP)
                ) {
                    openManualEntry()
                    return@setOnEditorActionListener true
                }
                false
            }
        }

        // Clears the rows first, because onValueChanged appends rather than replaces.
        binding!!.content.swipeToRefreshView.setOnRefreshListener { adapter?.clearItems(); viewModel.users(participants.filterIsInstance<PersonEntity>()) }

        val recyclerView = binding!!.content.rvAttendees
        // onCreate has already built the adapter, so it is non-null here.
        recyclerView.adapter = adapter
        recyclerView.itemAnimationsEnabled = false

        binding!!.footer.root.visibility = View.GONE

        flowCollector(viewModel)

        // For example, a participants list of [PersonEntity, String] sends a one-element list.
        viewModel.users(participants.filterIsInstance<PersonEntity>())

    }

    override fun getPeekHeight(): Int = 16.dp

    override fun onLoading() {
        // Stops the pull-to-refresh spinner so that only the central loader shows.
        binding!!.content.swipeToRefreshView.isRefreshing = false
        binding!!.content.loading.loader.visibility = View.VISIBLE
    }

    override fun showMessage(message: String) {
        binding!!.content.loading.loader.visibility = View.GONE
        ToastUtils.showToast(requireContext(), message)
    }

    override fun onContentReady() {
        binding!!.content.loading.loader.visibility = View.GONE
    }

    override fun onRefresh() {
        binding!!.content.loading.loader.visibility = View.GONE
    }

    override fun onReload() {
        eventBus.post(BusEvent.ClearSession)
        dismiss()
    }

    override fun onValueChanged(value: Any) {
        binding!!.content.loading.loader.visibility = View.GONE
        // A non-empty list is appended through addItems. An empty list hides the list and shows
        // the empty state, and nothing in this class reverts that. Other value types only hide the
        // loader.
        if (value is MutableList<*>) {
            if (value.isNotEmpty()) {
                adapter?.addItems(value)
            } else {
                binding!!.content.swipeToRefreshView.visibility = View.GONE
                binding!!.content.emptyState.root.visibility = View.VISIBLE
            }
        }

        if (value is PersonEntity) {
            eventBus.post(BusEvent.ParticipantAdded(value))
            dismiss()
        }
    }

    /**
     * Runs on the main thread while the fragment is registered, which is from onCreate to
     * onDestroyView. ParticipantAdded(null) reports a close with no person chosen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(event: BusEvent) {
        if (event is BusEvent.CloseCurrent) {
            eventBus.post(BusEvent.ParticipantAdded(null))
            dismiss()
        }
    }

    override fun onClearState() {
        binding!!.content.loading.loader.visibility = View.GONE
    }

    /**
     * Opens manual entry only for a valid email. It passes the same argument keys that
     * onViewCreated reads, and tags the dialog with the class name.
     */
    fun openManualEntry() {
        val editText = binding!!.content.search.edSearch
        val text = editText.text.toString()
        if (EmailValidator.isValid(text)) {
            KeyboardUtils.hideKeyboard(editText)
            ManualParticipantFragment().apply {
                arguments = bundleOf(
                    "EXTRA_UUID" to meetingUuid,
                    "EXTRA_FLOW" to flow,
                    "EXTRA_EMAIL" to text,
                    "SELF_MEETING" to selfMeeting
                )
            }.show(parentFragmentManager, ManualParticipantFragment::class.java.name)
        } else {
            ToastUtils.showToast(
                requireContext(),
                getString(R.string.app_error_invalid_email)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventBus.register(this)
        adapter = ParticipantsAdapter(0).apply {
            setHasStableIds(true)
            // The lambda reads meetingUuid when a row is selected, so it sees the value loaded in
            // onViewCreated.
            onItemSelected = { item -> viewModel.addParticipants(meetingUuid.orEmpty(), item.name, item.email, false) }
        }
    }
}
