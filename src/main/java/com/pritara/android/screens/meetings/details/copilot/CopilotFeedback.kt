/*
 * Collects free-text feedback about a copilot chat in a dialog and hands it to CopilotViewModel.
 * onViewCreated reads the uuid, data flag and chat entity from the arguments, builds the
 * red-and-grey status line and wires the buttons and the input field. Submitting goes through
 * sendFeedback, which disables the controls and starts one of two view model calls. onLoading
 * shows the overlay, and onValueChanged hides it and closes the dialog.
 */
package com.pritara.android.screens.meetings.details.copilot

import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.bold
import androidx.core.text.color
import androidx.core.widget.doAfterTextChanged
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.pritara.android.databinding.EmptyStateBinding
import app.compat.BuildVersion
import binding.CopilotFeedbackEmptyStateBinding
import com.pritara.android.R
import com.pritara.android.screens.entities.ChatEntity
import com.pritara.android.screens.meetings.code.ExtraArgs
import com.pritara.android.utils.KeyboardUtils
import java.io.Serializable

class CopilotFeedback : CopilotFeedbackHiltBase() {
    private val viewModel: CopilotViewModel by viewModels()
    /**
     * Reused across view creations, so onViewCreated clears it first; otherwise the status text
     * would be appended a second time.
     */
    private val messageBuilder = SpannableStringBuilder()

    /**
     * Only set between onCreateView and onDestroyView; each binding!! elsewhere throws outside
     * that window.
     */
    var binding: CopilotFeedbackEmptyStateBinding? = null

    private var entity: ChatEntity? = null
    private var hasData: Boolean = false
    /**
     * When null or blank, sendFeedback calls tellUsMore instead of sendFeedback.
     */
    private var entityUuid: String? = null

    public override fun isHideable(): Boolean {
        return true
    }

    public override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun isMatchParentHeight(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ui = CopilotFeedbackEmptyStateBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        binding = ui
        return ui.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onLoading() {
        // Shown here and hidden again in onValueChanged.
        binding!!.overlay.root.visibility = View.VISIBLE
    }

    fun sendFeedback() {
        val ui = binding!!
        // The text is trimmed before the check, so "  ok " is sent as "ok" and "   " shows the
        // toast. The keyboard is hidden in every case, even when the text is null.
        ui.input.text?.toString()?.trim()?.let { feedback ->
            if (feedback.isBlank()) {
                ToastUtils.showToast(requireContext(), getString(R.string.feedback_min))
            } else {
                // Disable action buttons.
                ui.button.isEnabled = false
                ui.input.isEnabled = false

                if (entityUuid.isNullOrBlank()) {
                    // The entity uuid falls back to an empty string when no entity was passed.
                    lifecycleScope.launch { viewModel.tellUsMore(hasData, entity?.uuid.orEmpty(), feedback) }
                } else {
                    lifecycleScope.launch { viewModel.sendFeedback(entityUuid.orEmpty(), feedback) }
                }
            }
        }
        KeyboardUtils.hideKeyboard(ui.input)
    }

    override fun onViewCreated(view: View) {
        messageBuilder.clear()

        arguments?.let { bundle ->
            entityUuid = bundle.getString("EXTRA_UUID", null)
            hasData = bundle.getBoolean("EXTRA_DATA", false)
            // From TIRAMISU on, the entity is read through ExtraArgs; older versions read
            // "EXTRA_ENTITY" directly. The second cast turns a value that is not a ChatEntity into
            // null.
            val serializable: Serializable? = if (BuildVersion.isAtLeast(Build.VERSION_CODES.TIRAMISU)) {
                ExtraArgs.getChatEntityExtra(bundle)
            } else {
                bundle.getSerializable("EXTRA_ENTITY") as? ChatEntity
            }
            entity = serializable as? ChatEntity
        }

        flowCollector(viewModel)

        val ui = binding!!

        ui.header.badge.visibility = View.GONE
        ui.header.focus.view.visibility = View.VISIBLE
        ui.header.title.text = getString(R.string.dialog_title_copilot_feedback)

        // Close button listener.
        ui.header.closeButton.setOnClickListener {
            dismiss()
        }

        val status = ui.status
        status.visibility = View.VISIBLE

        // Without a context, the status text stays unset; with one, the line is bold red "action
        // required", then a space and the grey prompt.
        context?.let { context ->
            status.text = messageBuilder
                .color(context.getColor(R.color.dashview_color_red)) {
                    bold { append(getString(R.string.status_action_required)) }
                }
                .append(" ")
                .color(context.getColor(R.color.text_2_color)) {
                    append(getString(R.string.status_provide_feedback))
                }
        }

        // Button listener.
        ui.button.setOnClickListener {
            sendFeedback()
        }

        ui.secondaryButton.setOnClickListener {
            dismiss()
        }

        // Text Change Listener.
        ui.input.doAfterTextChanged { text ->
            ui.button.isEnabled = !text.isNullOrBlank()
        }

        ui.input.setOnEditorActionListener { _, _, _ ->
            sendFeedback()
            // Returning true marks the editor action as handled.
            true
        }
    }

    override fun onValueChanged(value: Any) {
        // The delivered value is not read; any value hides the overlay and dismisses the dialog.
        val ui = binding!!
        // Hides the overlay that onLoading shows.
        ui.overlay.root.visibility = View.GONE
        dismiss()
    }
}
