/*
 * Shows a form for adding a participant by hand. onViewCreated reads the meeting uuid and a
 * prefilled email from the arguments, labels the fields, and attaches one
 * ManualParticipantClickListener to each button. On save, the listener calls
 * viewModel.addParticipants. flowCollector is handed the view model, and the on* overrides then
 * manage the loader and results: onLoading shows the loader and the other overrides hide it. A
 * PersonEntity result, or a reload, posts an event on the default EventBus and dismisses. binding
 * is public so the listener can read the form.
 */
package com.pritara.android.screens.meetings.details.participants.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import com.pritara.android.R
import com.pritara.android.screens.entities.PersonEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.code.ExtraArgs
import com.pritara.android.screens.meetings.details.participants.ParticipantViewModel
import com.pritara.android.databinding.EmptyStateBinding
import app.compat.BuildVersion
import databinding.ManualParticipantEmptyStateBinding

@StabilityInferred(parameters = 0)
class ManualParticipantFragment : ManualParticipantFragmentHiltBase() {

    val viewModel: ParticipantViewModel by viewModels()
    private var flow: PritaraType? = PritaraType.CALLS
    /**
     * Set from EXTRA_UUID in onViewCreated with an empty-string fallback; the listener only adds a
     * participant while this is non-null.
     */
    var uuid: String? = null
    var email: String = ""
    private var selfMeeting = false
    /**
     * Cleared in onDestroyView, after which every !! access here and in the listener throws.
     */
    var binding: ManualParticipantEmptyStateBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ManualParticipantEmptyStateBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // From API 33 up, the flow comes from ExtraArgs. Below that it is read from the
            // serializable EXTRA_FLOW entry with a safe cast, so a value of another type gives
            // null.
            flow = if (BuildVersion.isAtLeast(33)) ExtraArgs.getPritaraTypeExtra(it) as PritaraType? else it.getSerializable("EXTRA_FLOW") as? PritaraType
            uuid = it.getString("EXTRA_UUID", "")
            email = it.getString("EXTRA_EMAIL", "")
            selfMeeting = it.getBoolean("SELF_MEETING", false)
        }
        binding!!.apply {
            toolbar.e.text = getString(R.string.str_manual_label)
            toolbar.c.setOnClickListener(ManualParticipantClickListener(ManualParticipantClickListener.CLOSE, this@ManualParticipantFragment))
            copilot.root.visibility = View.GONE
            form.a.visibility = View.VISIBLE
            form.d.c.setStartIconDrawable(0)
            form.d.b.hint = getString(R.string.str_name)
            form.c.c.setStartIconDrawable(0)
            form.c.b.hint = getString(R.string.str_email)
            // Prefills from EXTRA_EMAIL, or empty if it is absent; the listener reads this field
            // back as the email on save.
            form.c.b.setText(email)
            footer.a.visibility = View.VISIBLE
            footer.c.setOnClickListener(ManualParticipantClickListener(ManualParticipantClickListener.CANCEL, this@ManualParticipantFragment))
            footer.b.text = getString(R.string.button_save)
            footer.b.setOnClickListener(ManualParticipantClickListener(ManualParticipantClickListener.ADD, this@ManualParticipantFragment))
        }
        this.flowCollector(viewModel)
    }

    override fun onRefresh() {
        binding!!.loader.c.visibility = View.GONE
    }

    override fun onReload() {
        org.greenrobot.eventbus.EventBus.getDefault().post(BusEvent.ClearSession)
        dismiss()
    }

    override fun onContentReady() {
        binding!!.loader.c.visibility = View.GONE
    }

    /**
     * Only a PersonEntity result closes the sheet; any other value just hides the loader.
     */
    override fun onValueChanged(value: Any) {
        binding!!.loader.c.visibility = View.GONE
        when (value) {
            is PersonEntity -> {
                org.greenrobot.eventbus.EventBus.getDefault().post(BusEvent.CloseCurrent)
                dismiss()
            }
        }
    }

    override fun onClearState() {
        binding!!.loader.c.visibility = View.GONE
    }

    override fun showMessage(message: String) {
        binding!!.loader.c.visibility = View.GONE
        ToastUtils.showToast(requireContext(), message)
    }

    override fun onLoading() {
        // Clears the refreshing flag on copilot.iconView before the loader is shown.
        binding!!.copilot.iconView.isRefreshing = false
        binding!!.loader.c.visibility = View.VISIBLE
    }

    override fun getPeekHeight(): Int {
        return BuildVersion.dpToPx(16)
    }
}
