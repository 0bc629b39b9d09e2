/*
 * Shows a bottom-sheet panel with one meeting's context. It reads a start time and a meeting id
 * from the arguments, asks the view model to load that context, and fills the subject, date,
 * organizer and a transcript citation list from the result. The view model is wired through
 * flowCollector, and loading, result, message and dismiss states come back through the overridden
 * callbacks. The binding exists only between onCreateView and onDestroyView. The adapter is made
 * in onCreate and outlives the view, so its list keeps growing across results.
 */
package com.pritara.android.screens.meetings.details.copilot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.pritara.android.R
import com.pritara.android.domains.models.ContextMeeting
import com.pritara.android.screens.events.BusEvent
import dagger.hilt.android.AndroidEntryPoint
import databinding.CopilotMeetingBinding
import org.greenrobot.eventbus.EventBus
import com.pritara.android.utils.KeyboardUtils
import androidx.credentials.ToastUtils
import androidx.lifecycle.lifecycleScope
import app.json.DateUtils
import app.json.formatDate
import com.bumptech.glide.initials as avatarLetters
import com.bumptech.glide.loadAvatar as loadImage
import com.pritara.android.domains.models.TranscriptionCitation
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CopilotMeetingFragment : CopilotMeetingHiltBase() {

    private val viewModel by viewModels<CopilotViewModel>()
    /**
     * Non-null only while the view exists; every callback below dereferences it with !!, so it
     * must not run after onDestroyView.
     */
    private var binding: CopilotMeetingBinding? = null
    private var startTime: String? = null
    private var meetingUuid: String? = null
    /**
     * Created once in onCreate and reused by each new view, so citations already added stay in its
     * list.
     */
    private var transcriptionAdapter: CopilotConcatAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        CopilotMeetingBinding.inflate(inflater, container, false).apply {
            binding = this
            return root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            startTime = it.getString(ARG_START_TIME, null)
            // A missing id becomes an empty string; the load call applies orEmpty to both values
            // anyway.
            meetingUuid = it.getString(ARG_UUID, "")
        }

        // Hooked up before the load request at the end of this method is launched.
        flowCollector(viewModel)
        binding!!.recyclerView.apply {
            itemAnimationsEnabled = false
            adapter = transcriptionAdapter
            isNestedScrollingEnabled = false
        }
        binding!!.closeButton.setOnClickListener { dismiss() }

        // fetch context data on screen load
        lifecycleScope.launch { viewModel.contextMeeting(startTime.orEmpty(), meetingUuid.orEmpty()) }
    }

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun isHideable(): Boolean = true

    override fun isMatchParentHeight(): Boolean = false

    override fun onLoading() {
        binding!!.stateLayout.loader.visibility = View.VISIBLE
    }

    override fun showMessage(message: String) {
        binding!!.apply {
            stateLayout.root.visibility = View.GONE
            // A blank message falls back to the generic error text, and the state layout is hidden
            // either way.
            ToastUtils.showToast(requireContext(), message.ifBlank { getString(R.string.error) })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        KeyboardUtils.hideKeyboard(requireActivity())
        // Drops the view reference; any later callback would throw on the !! dereference.
        binding = null
    }

    override fun onContentReady() {
        binding!!.stateLayout.loader.visibility = View.GONE
        showMessage(getString(R.string.content_is_ready_to_share))
    }

    override fun onRefresh() {
        binding!!.stateLayout.loader.visibility = View.GONE
        showMessage(getString(R.string.error))
    }

    override fun onReload() {
        binding!!.stateLayout.loader.visibility = View.GONE
        // Posts the session-clear event before closing the panel.
        EventBus.getDefault().post(BusEvent.ClearSession)
        dismiss()
    }

    override fun onValueChanged(value: Any) {
        binding!!.stateLayout.loader.visibility = View.GONE
        binding!!.apply {
            if (value is ContextMeeting) {
                subjectView.text = value.subject
                dateView.text = DateUtils.parseDateTime(value.startAt).toLocalDate().formatDate()
                val attendees = value.attendees
                val organizerEmail = value.organizerEmail
                // With attendees, the organizer is the attendee whose email exactly equals a
                // non-blank organizerEmail; if none matches, name and picture get null. Without
                // attendees, the raw email and its initials are shown instead.
                if (!attendees.isNullOrEmpty()) {
                    val organizer = organizerEmail?.takeIf {
                        it.isNotBlank()
                    }?.let { email ->
                        attendees.find { it.email == email }
                    }
                    organizerBlock.b.visibility = View.GONE
                    titleView.text = getString(R.string.organizer)
                    organizerBlock.c.visibility = View.VISIBLE
                    nameView.text = organizer?.personName
                    organizerBlock.c.loadImage(organizer?.profilePic, R.drawable.account_male)
                } else {
                    titleView.visibility = View.GONE
                    organizerBlock.b.visibility = View.VISIBLE
                    organizerBlock.c.visibility = View.GONE
                    nameView.text = organizerEmail
                    organizerBlock.b.text = organizerEmail.avatarLetters()
                }

                // Appends rather than replaces. With 3 items held and 2 new citations,
                // startPosition is 3 and the range (3, 2) is announced; a null or empty source
                // announces a count of 0.
                transcriptionAdapter?.run {
                    val source = value.transcriptionCitation
                    val startPosition = (data as ArrayList<TranscriptionCitation>).size
                    if (source?.isNotEmpty() == true) {
                        (data as ArrayList<TranscriptionCitation>).addAll(source)
                    }
                    notifyItemRangeInserted(startPosition, (data as ArrayList<*>).size - startPosition)
                }

                // Emptiness comes from the adapter's whole accumulated list, not this result, so
                // earlier citations keep the list visible.
                val hasItems = (transcriptionAdapter?.data as ArrayList<*>?)?.run { size > 0 } ?: false
                recyclerView.visibility = if (hasItems) View.VISIBLE else View.GONE
                emptyState.root.visibility = if (hasItems) View.GONE else View.VISIBLE
                if (emptyState.root.visibility == View.VISIBLE) {
                    // The empty-state text is set only when that state is shown.
                    emptyState.text.text = getString(R.string.current_transcription_is_real_time)
                }
            }
        }
    }

    override fun onClearState() {
        binding!!.stateLayout.loader.visibility = View.GONE
        showMessage(getString(R.string.error))
    }

    override fun onTitleChanged(value: String?) {
        binding!!.stateLayout.loader.visibility = View.GONE
        showMessage(value.orEmpty())
    }

    companion object {

        /**
         * Public so callers can build the arguments, while the start-time key stays private.
         */
        const val ARG_UUID = "EXTRA_UUID"
        private const val ARG_START_TIME = "START_TIME"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The data list starts as an empty ArrayList, which the casts in onValueChanged depend on.
        transcriptionAdapter = CopilotConcatAdapter(0).apply {
            setHasStableIds(true)
            data = arrayListOf<TranscriptionCitation>()
        }
    }
}
