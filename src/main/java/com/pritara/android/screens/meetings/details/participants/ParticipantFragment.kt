/*
 * Shows a meeting's participant list, reading the uuid, email, phrases, flow type and self-meeting
 * flag from the fragment arguments. onCreate builds the adapter and registers on the EventBus.
 * onViewCreated wires the views, starts collecting the view model and asks for participants.
 * Results reach onValueChanged, which fills the adapter or shows the empty state. A
 * ParticipantAdded bus event clears and reloads the list, after which the new attendee count is
 * posted back on the bus.
 */
package com.pritara.android.screens.meetings.details.participants

import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import androidx.media3.exoplayer.hls.c_2
import com.pritara.android.databinding.EmptyStateBinding
import com.pritara.android.R
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.MultiCallback
import com.pritara.android.screens.meetings.code.ExtraArgs
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.compat.BuildVersion

@AndroidEntryPoint
class ParticipantFragment : ParticipantFragmentHiltBase(){
    /**
     * Non-null only between onCreateView and onDestroyView; any binding!! access outside that
     * window throws.
     */
    private var binding: EmptyStateBinding? = null
    @JvmField
    var uuid: String? = null
    @JvmField
    var selfMeeting: Boolean = false
    /**
     * Copied into the adapter and used to decide whether the add button is enabled.
     */
    private var phrases: ArrayList<String>? = null
    /**
     * Set once ParticipantAdded arrives; from then on each non-empty load posts a
     * ParticipantCount.
     */
    private var participantAdded: Boolean = false
    @JvmField
    var email: String? = null
    @JvmField
    var adapter: ParticipantsAdapter? = null
    private val viewModel: ParticipantViewModel by viewModels()
    internal var clipboardManager: ClipboardManager? = null
    private val eventBus: EventBus = EventBus.getDefault()
    @JvmField
    var type: PritaraType? = PritaraType.DEFAULT

    /**
     * A fixed 16 dp, converted to pixels so the height scales with screen density.
     */
    override fun getPeekHeight(): Int {
        return BuildVersion.dpToPx(16)
    }

    override fun onLoading() {
        // Turns off iconView's swipe refresh state and shows view c; showMessage, onContentReady,
        // onRefresh, onClearState and onValueChanged hide c again.
        binding!!.copilotBinding.iconView.isRefreshing = false
       binding!!.copilotBinding.loaderBinding.c.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = EmptyStateBinding.bind(inflater.inflate(R.layout.fragment_participants, container, false))
        return binding!!.root
    }

    override fun onDestroyView() {
        // Bus delivery stops together with the view, before the binding is dropped.
        eventBus.unregister(this)
        super.onDestroyView()
        binding = null
    }

    override fun showMessage(message: String) {
        binding!!.copilotBinding.loaderBinding.c.visibility = View.GONE
        ToastUtils.showToast(requireContext(), message)
    }

    override fun onContentReady() {
        binding!!.copilotBinding.loaderBinding.c.visibility = View.GONE
    }

    override fun onRefresh() {
        binding!!.copilotBinding.loaderBinding.c.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // Without arguments every field keeps its default, leaving uuid null, so
            // loadParticipants requests nothing.
            arguments?.let { bundle ->
                type =
                    if (BuildVersion.isAtLeast(33)) {
                        ExtraArgs.getPritaraTypeExtra(bundle) as PritaraType?
                    } else {
                        @Suppress("DEPRECATION")
                        (bundle.getSerializable("EXTRA_FLOW") as? PritaraType)
                    }

                phrases = bundle.getStringArrayList("EXTRA_PHRASES")
                // A missing uuid or email becomes an empty string, and loadParticipants still
                // sends that on.
                uuid = bundle.getString("EXTRA_UUID", "")
                selfMeeting = bundle.getBoolean("SELF_MEETING", false)
                email = bundle.getString("EXTRA_EMAIL", "")
            }
            binding!!.titleView.titleText.text = getString(R.string.participants)
            binding!!.titleView.closeButton.setOnClickListener(ParticipantFragmentClickListener(this, 0))
            binding!!.copilotBinding.positionCache.root.visibility = View.GONE
            binding!!.copilotBinding.iconView.setOnRefreshListener(MultiCallback(this,3))
            binding!!.copilotBinding.wrappers.apply {
                itemAnimationsEnabled = false
                // Gives the list the fragment's adapter with the fragment's phrases copied into
                // it; the qualified names stop the apply receivers' own members from shadowing the
                // fragment's fields.
                adapter = this@ParticipantFragment.adapter?.apply {
                    phrases = this@ParticipantFragment.phrases
                }
            }
            binding!!.bottomSheet.a.visibility = View.VISIBLE
            binding!!.bottomSheet.b.let { addButton ->
                binding!!.bottomSheet.c.visibility = View.GONE
                // Only read in the self-meeting branch, where it reduces to
                // phrases.isNullOrEmpty(): selfMeeting true with a one-element phrases list leaves
                // the button disabled, and with no phrases it is enabled.
                val enable = !selfMeeting || phrases.isNullOrEmpty()
                // For meetings that are not the user's own, the button is disabled and given the
                // disabled tint whatever the phrases are.
                if (!selfMeeting) {
                    addButton.isEnabled = false
                    addButton.backgroundTintList =
                        ColorStateList.valueOf(requireContext().getColor(
                            R.color.disabled_button_background
                        ))
                } else {
                    addButton.isEnabled = enable
                }

                addButton.text = getString(R.string.add_button_txt)
                addButton.setOnClickListener(ParticipantFragmentClickListener(this,1))
            }

            flowCollector(viewModel)
            loadParticipants()
    }

    override fun onValueChanged(value: Any) {
        binding!!.copilotBinding.loaderBinding.c.visibility = View.GONE

        // Non-list values only hide view c; list elements are taken as ParticipantListItem without
        // checking.
        if (value is MutableList<*>) {
            @Suppress("UNCHECKED_CAST")
            val data = value as MutableList<ParticipantListItem>
            if (data.isNotEmpty()) {
                binding!!.copilotBinding.iconView.visibility = View.VISIBLE
                binding!!.copilotBinding.subtitleView.root.visibility = View.GONE
                adapter?.addItems(data)
                if (participantAdded) {
                    // Counts attendee rows only: one HeaderItem, three AttendeeItems and one
                    // OrgUserItem post ParticipantCount(3, uuid).
                    data.filterIsInstance<AttendeeItem>().size.let { total ->
                        EventBus.getDefault().post(BusEvent.ParticipantCount(total, uuid))
                    }
                }
            } else {
                binding!!.copilotBinding.iconView.visibility = View.GONE
                binding!!.copilotBinding.subtitleView.root.visibility = View.VISIBLE
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(event: BusEvent) {
        // Clears the adapter before reloading, because the next result goes through addItems, and
        // sets participantAdded so that result's attendee count gets posted.
        if(event is BusEvent.ParticipantAdded){
            adapter?.clearItems()
            participantAdded = true
            loadParticipants()
        }
    }

    override fun onClearState() {
        binding!!.copilotBinding.loaderBinding.c.visibility = View.GONE
    }

    internal fun loadParticipants(){
        // A null uuid skips the request; email may be null or empty and is passed as it is.
        uuid?.let { uniqueId ->
            viewModel.participants(uniqueId, email)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here lets onBusEvent receive ParticipantAdded on the main thread.
        eventBus.register(this)
        // Stays null when there is no context or the service is not a ClipboardManager.
        clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        adapter =
            ParticipantsAdapter()
                .apply {
                    setHasStableIds(true)
                    showRemoveButton = true
                    placeholder = c_2(this@ParticipantFragment)
                }
    }

    override fun onReload() {
        // Posts ClearSession to other subscribers, then closes this screen.
        EventBus.getDefault().post(BusEvent.ClearSession)
        dismiss()
    }
}
