package com.pritara.android.screens.meetings.upload

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import app.textwatch.TextWatcherAdapter
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.pritara.android.R
import com.pritara.android.data.DataStore
import com.pritara.android.databinding.FragmentUploadBinding
import com.pritara.android.domains.models.GetUploadUrl
import com.pritara.android.screens.entities.OutcomeEntity
import com.pritara.android.screens.entities.PurposeEntity
import com.pritara.android.screens.enums.PurposeOutcome
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.MultiCallback
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.ceil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pritara.clicks.ClickDispatcher

/**
 * Sheet that uploads a recording picked from the device: the file is picked, the upload URL is
 * requested, and submitting with a description queues an UploadWorker. Purpose and outcome are
 * optional; progress and the result come back on the bus.
 */
@AndroidEntryPoint
class UploadFragment : GeneratedUploadFragment() {
    lateinit var dataStore: DataStore
    val viewModel: UploadViewModel by viewModels()
    var binding: FragmentUploadBinding? = null
    val eventBus: EventBus = EventBus.getDefault()

    // The picked file, filled by MultiCallback from the picker's result.
    var fileUri: Uri? = null
    var mimeType: String? = null
    var fileName: String = ""
    var fileSize: Long = 0L

    var uploadUrl: GetUploadUrl? = null

    /**
     * One 8-unit rounded shape shared by both the purpose and outcome chips.
     */
    private val shapeAppearance: ShapeAppearanceModel = ShapeAppearanceModel.builder()
        .setAllCorners(CornerFamily.ROUNDED, 8f)
        .build()

    // The result goes to MultiCallback's upload branch, which reads the picked file.
    private val filePicker =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MultiCallback(this, 8))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventBus.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUploadBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        flowCollector(viewModel)
        with(binding!!) {
            closeButton.setOnClickListener(UploadClickListener(this@UploadFragment, 0))
            browseView.setOnClickListener(UploadClickListener(this@UploadFragment, 1))
            statusView.setOnClickListener(UploadClickListener(this@UploadFragment, 2))
            submitButton.setOnClickListener(UploadClickListener(this@UploadFragment, 3))
            browseView.visibility = View.VISIBLE
            uploadView.visibility = View.GONE
            inputText.addTextChangedListener(TextWatcherAdapter(this@UploadFragment, 14))
        }
        setPurpose(null)
        setOutcome(null)
        updateUploadEnabled()
    }

    /** Opens the system picker for one audio or video file. */
    fun selectFile() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("*/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("audio/*", "video/*"))
        filePicker.launch(intent)
    }

    /** A file was picked: the upload URL is requested for it. */
    fun uploadFile() {
        viewModel.getUploadUrl()
        updateUploadEnabled()
    }

    /**
     * A description counts as filled only when it has a non-whitespace character.
     */
    fun isDescriptionFilled() = binding!!.inputText.text?.toString().isNullOrBlank().not()

    /** Submitting needs a picked file, a URL that allows uploading and a description. */
    fun updateUploadEnabled() {
        binding?.submitButton?.isEnabled =
            fileUri != null && uploadUrl?.canUpload == true && isDescriptionFilled()
    }

    override fun onValueChanged(value: Any) {
        if (value is GetUploadUrl) {
            uploadUrl = value
            if (value.canUpload != true) {
                showMessage(getString(2131886658))
            }
            updateUploadEnabled()
        }
    }

    override fun showMessage(message: String) {
        ToastUtils.showToast(requireContext(), message)
    }

    fun setPurpose(item: PurposeEntity?) {
        val title: String = item?.purposeName?.uppercase() ?: "SELECT PURPOSE"
        val titleColor = if (item != null && item.purposeForeground.isNotBlank()) Color.parseColor(item.purposeForeground) else requireContext().getColor(R.color.vy)
        val backgroundColor = if (item != null && item.purposeBackground.isNotBlank()) Color.parseColor(item.purposeBackground) else requireContext().getColor(R.color.grey)
        with(binding!!.sideText) {
            tag = item
            text = title
            setTextColor(titleColor)
            background = MaterialShapeDrawable(shapeAppearance).also {
                it.setFillColor(ColorStateList.valueOf(backgroundColor))
            }
            setOnClickListener(ClickDispatcher(18, this@UploadFragment, item))
        }
    }

    fun setOutcome(item: OutcomeEntity?) {
        val title: String = item?.outcomeName?.uppercase() ?: "SELECT OUTCOME"
        val titleColor = if (item != null && item.outcomeForeground.isNotBlank()) Color.parseColor(item.outcomeForeground) else requireContext().getColor(R.color.vy)
        val backgroundColor = if (item != null && item.outcomeBackground.isNotBlank()) Color.parseColor(item.outcomeBackground) else requireContext().getColor(R.color.grey)
        with(binding!!.footerText) {
            tag = item
            text = title
            setTextColor(titleColor)
            background = MaterialShapeDrawable(shapeAppearance).also {
                it.setFillColor(ColorStateList.valueOf(backgroundColor))
            }
            setOnClickListener(ClickDispatcher(19, this@UploadFragment, item))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(event: BusEvent) {
        if (event is BusEvent.TypeSelected) {
            when (event.type) {
                PurposeOutcome.PURPOSE -> setPurpose(event.purpose)
                PurposeOutcome.OUTCOME -> setOutcome(event.outcome)
                else -> {}
            }
        }
        // Only the events of the file picked here are shown.
        if (event is BusEvent.ProgressChanged && event.fileName == fileName) {
            binding!!.statusView.text = "${ceil(100 * event.progress).toInt()}%"
        }
        if (event is BusEvent.UploadStatusChanged && event.fileName == fileName) {
            when (event.status) {
                "failed", "validation_failed", "aws_failed", "network" -> {
                    // The form is unlocked so the upload can be submitted again.
                    binding!!.submitButton.isEnabled = true
                    binding!!.inputLayout.isEnabled = true
                    binding!!.statusText.isEnabled = true
                }
                "both" -> {
                    showMessage(getString(R.string.dn))
                    dismiss()
                }
            }
        }
    }

    override fun onDestroyView() {
        eventBus.unregister(this)
        super.onDestroyView()
        binding = null
    }
}
