/*
 * Shows a dialog where a user without access to a shared meeting or snippet can type an access
 * code or request access. onViewCreated copies the fragment arguments into the view model's
 * DetailsParams, starts collecting the view model through flowCollector, and wires the buttons.
 * The confirm button sends the typed code to validateCode, and the contact action requests access.
 * Results return through the overridden callbacks, which toast, post a BusEvent on the default
 * EventBus, pass opened details to the DetailsFragment underneath, or dismiss the dialog.
 */
package com.pritara.android.screens.meetings.code

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import app.compat.BuildVersion
import databinding.FragmentAccessCodeBinding
import org.greenrobot.eventbus.EventBus
import app.extras.getAvomaType
import app.extras.getExtraPlayFlow
import com.pritara.android.utils.hideKeyboard
import androidx.activity.ComponentDialog
import com.pritara.android.utils.KeyboardUtils.hideKeyboard
import com.pritara.android.R
import com.pritara.android.domains.models.JustResponse
import com.pritara.android.domains.models.DetailsParams
import com.pritara.android.screens.entities.DetailsEntity
import com.pritara.android.screens.meetings.details.DetailsFragment
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.events.BusEvent
import java.util.Locale

class AccessCodeFragment : HiltBaseFragment() {

    var uuid: String? = null
    /**
     * Set from the EXTRA_SNIPPET_UUID argument. When it is non-blank, the wording says snippet
     * instead of meeting, and AccessRequested reports a snippet request.
     */
    var snippetUuid: String? = null
    private val eventBus = EventBus.getDefault()
    var binding: FragmentAccessCodeBinding? = null
    val viewModel: AccessCodeViewModel by viewModels()

    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun isMatchParentHeight(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentAccessCodeBinding.inflate(inflater, container, false).also {
            this.binding = it
        }.root
    }

    /**
     * The binding is cleared here rather than in onDestroyView. The callbacks below reach it
     * through binding!!, so they must arrive before this runs.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity?.hideKeyboard()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arg = arguments
        arg?.let {
            // From Tiramisu on, the typed extension helpers are used; older versions fall back to
            // getSerializable with a key. The as? cast turns a missing or wrongly typed value into
            // null, which later becomes PlayFlow.DEEPLINK or MeetingType.MEETING.
            val flowS: PlayFlow? = if (BuildVersion.isAtLeast(Build.VERSION_CODES.TIRAMISU)) it.getExtraPlayFlow() else it.getSerializable("EXTRA_FLOW") as? PlayFlow
            val typeS: PritaraType? = if (BuildVersion.isAtLeast(Build.VERSION_CODES.TIRAMISU)) it.getAvomaType() else it.getSerializable("PRITARA_TYPE") as? PritaraType
            uuid = it.getString("EXTRA_UUID")
            val typeX: MeetingType? = if (BuildVersion.isAtLeast(Build.VERSION_CODES.TIRAMISU)) ExtraArgs.getMeetingTypeExtra(it) as? MeetingType else it.getSerializable("EXTRA_TYPE") as? MeetingType
            snippetUuid = it.getString("EXTRA_SNIPPET_UUID")
            val deeplinkUrl: String? = it.getString("EXTRA_DEEPLINK_URL")
            // The meeting or snippet an entered access code is checked against.
            viewModel.detailsParams = DetailsParams(meetingUuid = uuid, snippetUuid = snippetUuid, deepLinkUrl = deeplinkUrl,
                playFlow = flowS ?: PlayFlow.DEEPLINK, meetingType = typeX ?: MeetingType.MEETING)
        }
        flowCollector(viewModel)
        binding!!.let {
            it.contactBinding.contactHint.visibility = View.GONE
            it.contactBinding.contactClose.setOnClickListener { dismiss() }
            it.contactBinding.contactAction.text = getString(R.string.request_access)
            // Requests access with the notes typed in, for the snippet if one was passed.
            it.contactBinding.contactAction.setOnClickListener(AccessCodeClickListener(this, 0))
            // isBlank() == false holds only for a non-null, non-blank snippetUuid. For example,
            // "abc" gives the lowercased snippet string, while null or "  " gives the meeting
            // string; both placeholders of the description get the same word.
            val type = (if (snippetUuid?.isBlank() == false) getString(R.string.snippet) else getString(R.string.meeting)).lowercase(Locale.ROOT)
            val type1: String = (if (snippetUuid?.isBlank() == false) getString(R.string.snippet) else getString(R.string.meeting)).lowercase(Locale.ROOT)
            it.descriptionText.text = getString(R.string.you_currently_do_not_have_access_to_the_shared_type_or_this_type_may_have_restricted_access, type, type1)
            it.confirmButton.text = getString(R.string.ok_got_it)
            // The button tag picks the title and email wording: "1" for a sent access code, "2"
            // for a sent request. Any other tag, or none, leaves the inflated texts unchanged.
            val tag = it.confirmButton.tag as? String
            if (tag == "1") {
                it.titleText.text = getString(R.string.we_ve_sent_the_access_code)
                it.emailText.text = getString(R.string.we_ve_sent_the_access_code_email, viewModel.email)
                it.footerText.text = getString(R.string.ok_got_it)
            } else if (tag == "2") {
                it.titleText.text = getString(R.string.request_sent)
                it.emailText.text = getString(R.string.request_sent_desc, viewModel.email)
                it.footerText.text = getString(R.string.enter_code)
            }
            it.confirmButton.setOnClickListener {
                binding?.apply {
                    binding?.emailText?.let { it1 -> it1.hideKeyboard() }
                    requireActivity().let {
                        // A null text returns from apply, so validateCode is not called, but an
                        // empty string is still sent. requireActivity throws if the fragment is
                        // detached.
                        viewModel.validateCode(code = binding?.accessCode?.text?.toString() ?: return@apply)
                    }
                }
            }
            it.cancelButton.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast below throws if the base class returns a dialog that is not a ComponentDialog.
        // Registering with this fragment as lifecycle owner drops the back callback when the
        // fragment is destroyed.
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(this, BackPressedCallback(true, 0))
        return dialog
    }

    override fun onLoading() {
        // The loader is shown while the sheet loads. Each result callback below hides it again.
        binding!!.centerLoader.visibility = View.VISIBLE
    }

    override fun showMessage(message: String) {
        binding!!.centerLoader.visibility = View.GONE
        ToastUtils.showToast(requireContext(), message)
    }

    override fun onContentReady() {
        binding!!.centerLoader.visibility = View.GONE
        ToastUtils.showToast(requireContext(), getString(R.string.code_applied))
    }

    override fun onRefresh() {
        binding!!.centerLoader.visibility = View.GONE
        ToastUtils.showToast(requireContext(), getString(R.string.something_went_wrong))
    }

    override fun onReload() {
        binding!!.centerLoader.visibility = View.GONE
        // ClearSession reaches every subscriber on the default EventBus before the dialog closes.
        eventBus.post(BusEvent.ClearSession)
        dismiss()
    }

    override fun onValueChanged(value: Any) {
        binding!!.centerLoader.visibility = View.GONE
        when (value) {
            is JustResponse -> {
                if (value.success == true) {
                    // The flag is true only when snippetUuid is non-null and non-blank, so
                    // listeners can tell a snippet request from a meeting request. A false or null
                    // success keeps the dialog open.
                    eventBus.post(BusEvent.AccessRequested(snippetUuid.isNullOrBlank().not()))
                    dismiss()
                } else ToastUtils.showToast(requireContext(), getString(R.string.something_went_wrong))
            }
            // The access code opened the meeting or snippet (validateCode).
            is DetailsEntity -> {
                // onContentReady hides the loader and shows the code-applied toast. If the
                // container holds no DetailsFragment, the safe cast yields null and onSuccess is
                // skipped, but the dialog still dismisses.
                onContentReady()
                // The details screen under the sheet shows the meeting or snippet it opened.
                (parentFragmentManager.findFragmentById(R.id.backstack_container) as? DetailsFragment)?.onSuccess(value)
                dismiss()
            }
        }
    }

    override fun onClearState() {
        // Unlike onReload, an expired session here only toasts and leaves the dialog open.
        binding!!.centerLoader.visibility = View.GONE
        ToastUtils.showToast(requireContext(), getString(R.string.session_expired_please_login_again))
    }
}
