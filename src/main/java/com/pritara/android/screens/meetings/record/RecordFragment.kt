/*
 * Hosts an audio recording dialog that binds to RecordingService, drives its record, pause and
 * resume controls, and follows the upload of the recorded file. onCreate registers on the EventBus
 * and binds the service; once the binder arrives, requestPermissionsOrStart acts on the service's
 * recordingState. onViewCreated reads the arguments and fills the views. From then on, onBusEvent
 * turns recording-state, progress and upload-status events into view changes. onDestroyView
 * unregisters, unbinds and clears binding, so every binding!! access assumes the view is alive.
 */
package com.pritara.android.screens.meetings.record

import androidx.credentials.ToastUtils
import analytics2.AnalyticsEvents
import app.compat.BuildVersion
import databinding.FragmentRecordBinding
import dialogs.ConfirmDialog
import pritara.clicks.ClickDispatcher
import android.text.style.RelativeSizeSpan
import com.pritara.android.data.DataStore
import com.pritara.android.utils.KeyboardUtils
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Vibrator
import android.os.VibratorManager
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.pritara.android.R
import com.pritara.android.screens.entities.OutcomeEntity
import com.pritara.android.screens.entities.PurposeEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.PurposeOutcome
import com.pritara.android.screens.enums.WhichMeeting
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.code.BackPressedCallback
import com.pritara.android.screens.meetings.upload.UploadViewModel
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import java.io.File
import javax.inject.Inject
import kotlin.math.ceil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The shared state is binding, which is non-null between onCreateView and onDestroyView, and
 * serviceConnection, which is non-null between onServiceConnected and onDestroyView.
 */
class RecordFragment : RecordFragmentBase() {
    /**
     * Resolved once in onCreate and null when no vibrator service is found; it is used only when a
     * recording stops with a non-null reason code.
     */
    var vibrator: Vibrator? = null
    /**
     * Read from EXTRA_UUID; it only decides whether a delayed refresh is posted on the "both"
     * upload status.
     */
    var meetingUuid : String? = null
    /**
     * Defaults to "" when EXTRA_NAME is missing; a non-blank value is prefilled into thumbnail and
     * locks that field.
     */
    var meetingName : String? = null
    @JvmField
    var flowType: PritaraType? = null

    @Inject lateinit var analytics: AnalyticsEvents

    /**
     * These two fields hold only the initial selections from the arguments; later selections
     * arriving over the bus go straight to setPurpose and setOutcome and are kept as view tags.
     */
    var purposeEntity: PurposeEntity? = null
    var outcomeEntity: OutcomeEntity? = null
    val eventBus: EventBus = EventBus.getDefault()
    /**
     * If set, this dialog is dismissed in onDestroyView along with the view.
     */
    var subscription: ConfirmDialog? = null
    lateinit var dataStore: DataStore
    /**
     * onBusEvent dereferences this with !!, so it relies on unregister in onDestroyView running
     * before this is set to null.
     */
    var binding: FragmentRecordBinding? = null
    @JvmField
    var serviceConnection: RecordingBinder?=null
    val uploadViewModel: UploadViewModel by viewModels()

    private val shapeAppearance: ShapeAppearanceModel

    /**
     * One model with 8f rounded corners, shared by setPurpose and setOutcome; each of them wraps
     * it in a new MaterialShapeDrawable with its own fill color.
     */
    init {
        shapeAppearance = ShapeAppearanceModel.builder()
            .setAllCorners(CornerFamily.ROUNDED, 8f)
            .build()
    }

    /**
     * The MEETING default survives only when there are no arguments; with arguments, the as? cast
     * below replaces it, with null when WHICH_MEETING is absent.
     */
    var whichMeeting: WhichMeeting? = WhichMeeting.MEETING

    /**
     * A single builder reused for the recording status line; it is cleared on every
     * RecordingStateChanged so that old text and spans do not pile up.
     */
    private val statusText = android.text.SpannableStringBuilder()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRecordBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let { r ->

            val result = if (BuildVersion.isAtLeast(Build.VERSION_CODES.TIRAMISU)) {
                r.getSerializable("EXTRA_FLOW", PritaraType::class.java)
            } else {
                r.getSerializable("EXTRA_FLOW")
            }

            flowType = result as? PritaraType
            meetingUuid = r.getString("EXTRA_UUID", null)
            meetingName = r.getString("EXTRA_NAME", "")
            val pe  = if (BuildVersion.isAtLeast(Build.VERSION_CODES.TIRAMISU)) {
                r.getSerializable("EXTRA_PURPOSE", PurposeEntity::class.java)
            } else {
                r.getSerializable("EXTRA_PURPOSE")
            }
            purposeEntity = pe as? PurposeEntity
            val oe  = if (BuildVersion.isAtLeast(Build.VERSION_CODES.TIRAMISU)) {
                r.getSerializable("EXTRA_OUTCOME", OutcomeEntity::class.java)
            } else {
                r.getSerializable("EXTRA_OUTCOME")
            }
            outcomeEntity = oe as? OutcomeEntity
            val wme  = if (BuildVersion.isAtLeast(Build.VERSION_CODES.TIRAMISU)) {
                r.getSerializable("WHICH_MEETING", WhichMeeting::class.java)
            } else {
                r.getSerializable("WHICH_MEETING")
            }
            whichMeeting = wme as? WhichMeeting
        }

        flowCollector(uploadViewModel)
        // setRecordLevel(0, false) disables the record button and shows level 3; once the views
        // are set up, setRecordLevel(0, true) at the end of this block enables it at level 0.
        setRecordLevel(0, false)

        val spannableStringBuilder = android.text.SpannableStringBuilder()

        with(binding!!) {
            tabs.hintView.visibility = View.GONE
            // UPCOMING meetings get one title and every other value, null included, gets the
            // other.
            tabs.titleView.text = if (whichMeeting == WhichMeeting.UPCOMING) getString(R.string.login_h7) else getString(R.string.mfl_ac2)
            tabs.closeIcon.setOnClickListener(RecordFragmentClickListener(this@RecordFragment, 0))
            email.visibility = View.GONE
            container.setOnClickListener(RecordFragmentClickListener(this@RecordFragment, 1))
            tagList.visibility = View.GONE
            tagList.setOnClickListener(RecordFragmentClickListener(this@RecordFragment, 2))
            phone.visibility = View.GONE
            spannableStringBuilder.clear()
            // The first string plus a space stays uncolored, and the second string is colored from
            // start to the end. The last character is then shrunk to 0.3 size. Example: a first
            // part of length 1 gives start 2; a second part of length 5 gives a color span of 2..7
            // and a size span of 6..7.
            spannableStringBuilder.append("${getString(R.string.aqg)} ")
            val color = requireContext().getColor(R.color.pritara_text_blue)
            val clickableSpan = ForegroundColorSpan(color)
            val start = spannableStringBuilder.length

            spannableStringBuilder.append(getString(R.string.aap))
            spannableStringBuilder.setSpan(clickableSpan, start, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            val end = spannableStringBuilder.length
            spannableStringBuilder.setSpan(RelativeSizeSpan(0.3f), end - 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            description.text = spannableStringBuilder

            // A preset name is shown read-only, so the user cannot change the name of an existing
            // meeting here.
            if (!meetingName.isNullOrBlank()) {
                thumbnail.setText(meetingName)
                thumbnail.isEnabled = false
            }
            thumbnail.addTextChangedListener(ButtonEnableTextWatcher(this@RecordFragment))

            // Shows the initial purpose and outcome chips; a null entity falls back to the "SELECT
            // ..." placeholder and the default colors.
            this@RecordFragment.setPurpose(purposeEntity)
            setOutcome(outcomeEntity)
            uploadStatus.visibility = View.GONE
            inputLayout.setOnClickListener(RecordFragmentClickListener(this@RecordFragment, 3))
            setRecordLevel(0, true)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(this, BackPressedCallback(true, 1))
        return dialog
    }

    /**
     * Touches outside the dialog do not cancel it; it closes only through dismiss() or the
     * back-press callback.
     */
    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun onDismissed() {
        // Tells other listeners to refresh pending uploads each time this dialog goes away.
        eventBus.post(BusEvent.UpdatePendingUploads) }
    override fun onLoading() {
        with(binding!!) {
            // errorFrame doubles as the loading overlay: it is shown here and hidden by
            // showMessage, onReload, onValueChanged, onClearState and the failure statuses.
            errorFrame.root.visibility = View.VISIBLE
        }
    }
    override fun onContentReady() {
        val textDone = getString(R.string.bej)
        showMessage(textDone)
    }

    override fun onRefresh() {
        val textLoading = getString(R.string.dyw)
        showMessage(textLoading)
    }

    /**
     * The error frame is hidden before the message is handed to ToastUtils.showToast.
     */
    override fun showMessage(message: String) {
        with(binding!!) {
            errorFrame.root.visibility = View.GONE
        }
        ToastUtils.showToast(
            requireContext(),
            message
        )

    }

    override fun onReload() {
        with(binding!!) {
            errorFrame.root.visibility = View.GONE
        }
        // ClearSession is posted before dismiss(), so subscribers get it while this fragment is
        // still registered.
        eventBus.post(BusEvent.ClearSession)
        dismiss()
    }


    override fun onValueChanged(value: Any) {
        with(binding!!) {
            errorFrame.root.visibility = View.GONE
        }
    }


    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusEvent(event: BusEvent) {
        if (event is BusEvent.CantUpload) {
            binding!!.uploadFailed.apply {
                // The failure label is shown only when canUpload is explicitly false; a null
                // uploadUrl or a null canUpload hides it. All four inputs are disabled in either
                // case.
                visibility = if (event.uploadUrl?.canUpload == false) View.VISIBLE else View.GONE
                text = getString(R.string.di6)
            }
            binding!!.inputLayout.isEnabled = false
            binding!!.lastName.isEnabled = false
            binding!!.firstName.isEnabled = false
            binding!!.nameInputLayout.isEnabled = false
        }
        if (event is BusEvent.TypeSelected) {
            // Any other PurposeOutcome value is ignored.
            when(event.type) {
                PurposeOutcome.PURPOSE -> {
                    setPurpose(event.purpose)
                }
                PurposeOutcome.OUTCOME -> {
                    setOutcome(event.outcome)
                }
                else -> {}
            }
        }

        if (event is BusEvent.ProgressChanged) {
            val name = event.fileName
            val progress = event.progress
            // Progress counts only when both the event's file name and the title are non-blank and
            // equal. The title is set only in AudioRecordingStopped, so progress for other files
            // never touches these views.
            if (!(name.isNullOrBlank() || binding!!.title.text.isNullOrBlank())) {
                if (name == binding!!.title.text) {
                    binding!!.uploadFailed.visibility = View.GONE
                    binding!!.uploadStatus.visibility = View.GONE
                    // Rounds up: a progress of 0.423 gives 42.3, which becomes 43.
                    binding!!.avatar.progress = ceil(100 * progress).toInt()
                    // The percentage text is shown only for roughly 0.000001..0.99. A value of
                    // 0.995 moves the bar to 100 (from ceil 99.5) but leaves the text as it was,
                    // and 0 changes nothing but the bar.
                    if (progress.toDouble() in 0.000001..0.99) {
                        binding!!.uploadMessage.visibility = View.VISIBLE
                        binding!!.uploadMessage.text = "${ceil(100 * progress).toInt()}%"
                        binding!!.uploadMessage.setTextColor(requireContext().getColor(R.color.pritara_text_green))
                    }
                    // At 1.0 or more, uploadStatus is disabled and the completion text replaces
                    // the percentage in a different color.
                    if (progress >= 1.0f) {
                        binding!!.uploadStatus.isEnabled = false
                        binding!!.uploadMessage.visibility = View.VISIBLE
                        binding!!.uploadMessage.text = getString(R.string.dys)
                        binding!!.uploadMessage.setTextColor(requireContext().getColor(R.color.pritara_blue))
                    }
                }
            }
        }

        if (event is BusEvent.UploadStatusChanged) {
            // Status strings not listed here are ignored; the three failure strings and "network"
            // have the same effect.
            when (event.status) {
                "failed", "validation_failed", "aws_failed" -> {
                    binding!!.uploadFailed.visibility = View.VISIBLE
                    binding!!.errorFrame.root.visibility = View.GONE
                }

                "meeting_creation_failed" -> {
                    showMessage(getString(R.string.blx))
                }
                "network" -> {
                    binding!!.uploadFailed.visibility = View.VISIBLE
                    binding!!.errorFrame.root.visibility = View.GONE
                }

                "loading" -> {
                    onLoading()
                }
                "both" -> {
                    // The refresh is posted with a 5100 ms delay, and only when a meeting UUID was
                    // passed in. The toast and dismiss happen in every case.
                    if (meetingUuid.isNullOrBlank().not()) {
                        eventBus.post(BusEvent.RefreshWithDelay(whichMeeting, 5100L))
                    }
                    ToastUtils.showToast(
                        requireContext(),
                        getString(R.string.dn)
                    )
                    dismiss()
                }
            }
        }

        if (event is BusEvent.ResumeAudioRecording) {
            // Resumes within the view's lifecycle scope, so the coroutine is cancelled when the
            // view is destroyed.
            serviceConnection?.resumeRecording(
                viewLifecycleOwner.lifecycleScope,
                RecordFragmentCallback(this@RecordFragment, 3)
            )
        }
        if (event is BusEvent.RecordingStateChanged) {
            event.state?.let {
                val state = it.toInt()
                statusText.clear()
                // State 0 and unknown states map to the empty-text resource, so the visibility
                // check below hides the status line for them.
                val text: String = when (state) {
                    1 -> getString(R.string.bef)
                    2 -> getString(R.string.bek)
                    3 -> getString(R.string.ben)
                    else -> getString(R.string.empty_text)
                }
                val color: Int = when (state) {
                    0, 1 -> requireContext().getColor(R.color.pritara_text_green)
                    2 -> requireContext().getColor(R.color.pritara_red_text)
                    3 -> requireContext().getColor(R.color.pritara_blue)
                    else -> requireContext().getColor(R.color.pritara_dark_text)
                }
                val clickableSpan = ForegroundColorSpan(color)
                val start = statusText.length

                statusText.append(text)
                statusText.setSpan(clickableSpan, start, statusText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                binding!!.email.text = statusText
                binding!!.email.visibility = if (text.isNotBlank())  View.VISIBLE else View.GONE


                // Only the active states 1 and 2 blink and show tagList; the other states stop the
                // animation.
                if (state == 1 || state == 2) {
                    binding!!.email.startAnimation(android.view.animation.AnimationUtils.loadAnimation(requireContext(), R.anim.anim_blink))
                } else {
                    binding!!.email.clearAnimation()
                }
                binding!!.tagList.visibility = if (state == 1 || state == 2) View.VISIBLE else View.GONE

                // For states 0–2 the contains check is always true, so the button stays enabled
                // and its level equals the state. State 3 calls setRecordLevel(0, false), which
                // ends on level 3 with the button disabled.
                if (state == 0 || state == 1 || state == 2) {
                    setRecordLevel(state, listOf(0, 1, 2).contains(state))
                }
                if (state == 3) {
                    setRecordLevel(0, false)
                }

                // A finished recording (state 3) with no meetingId from the service shows the djz
                // message in phone.
                val meeting = serviceConnection?.service?.meetingId
                if (meeting == null && state == 3) {
                    binding!!.phone.visibility = View.VISIBLE
                    binding!!.phone.text = getString(R.string.djz)
                }
            }

        }

        if (event is BusEvent.AudioRecordingStopped) {
            // Only runs once the service has a meetingId. The title keeps the text after the first
            // separator found at index 2 or later: "/data/rec/x.m4a" has "/" at 5 and gives
            // "rec/x.m4a". With no such separator, -1 + 1 gives 0 and the whole string is kept.
            serviceConnection?.service?.meetingId?.let { meetingId ->
                analytics.track("MEETING_LOCAL_RECORDING_ENDED")
                binding!!.title.text = meetingId.substring(meetingId.indexOf(File.separator, 2) + 1, meetingId.length)
                binding!!.inputLayout.visibility = View.VISIBLE
                binding!!.banner.visibility = View.VISIBLE
                // The upload action is enabled only when both a title and a name are present;
                // ButtonEnableTextWatcher is attached to the name field.
                binding!!.inputLayout.isEnabled = !binding!!.title.text.isNullOrBlank() && isNameFilled()
            }
            // Any non-null code makes the line visible; codes other than 800 and 801 show empty
            // text.
            binding!!.phone.visibility = if (event.what == null) View.GONE else View.VISIBLE
            // 800 and 801 are the recorder's max duration and max file size codes
            binding!!.phone.text = when (event.what) {
                800 -> {
                    getString(R.string.bel)
                }
                801 -> {
                    getString(R.string.bem)
                }
                else -> {
                    getString(R.string.empty_text)
                }
            }
            if(event.what != null) {
                // A single 551 ms pulse at default amplitude, played only when a reason code came
                // with the stop.
                vibrator?.vibrate(android.os.VibrationEffect.createOneShot(551, android.os.VibrationEffect.DEFAULT_AMPLITUDE))
            }
        }
    }

    /**
     * Puts the upload area back to its starting look: the overlay, progress and messages are
     * hidden, the bar is at 0, and the upload action is re-enabled with its label.
     */
    override fun onClearState() {
        binding!!.errorFrame.root.visibility = View.GONE
        binding!!.inputLayout.isEnabled = true
        binding!!.inputLayout.text = getString(R.string.dg)
        binding!!.avatar.progress = 0
        binding!!.uploadFailed.visibility = View.GONE
        binding!!.uploadStatus.visibility = View.GONE
        binding!!.uploadMessage.visibility = View.GONE
    }

    /**
     * The label is the upper-cased outcome name or a placeholder. Colors come from
     * Color.parseColor when non-blank, which throws IllegalArgumentException for a value it cannot
     * parse. The entity goes into the view tag and into the click dispatcher.
     */
    fun setOutcome(item: OutcomeEntity?) {
        val title: String = item?.outcomeName?.uppercase() ?: "SELECT OUTCOME"
        val titleColor = if (item != null && item.outcomeForeground.isNotBlank()) Color.parseColor(item.outcomeForeground) else requireContext().getColor(R.color.vy)
        val backgroundColor = if (item != null && item.outcomeBackground.isNotBlank()) Color.parseColor(item.outcomeBackground) else requireContext().getColor(R.color.grey)
        with(binding!!.lastName) {
            tag = item
            text = title
            setTextColor(titleColor)
            MaterialShapeDrawable(shapeAppearance).also {
                it.setFillColor(ColorStateList.valueOf(backgroundColor))
            }.let { drawable -> background=drawable }
            setOnClickListener(ClickDispatcher(17, this@RecordFragment, item))
        }
    }

    /**
     * Mirrors setOutcome for the firstName chip, with the purpose fields and dispatcher id 16.
     */
    fun setPurpose(item: PurposeEntity?) {
        val title: String = item?.purposeName?.uppercase() ?: "SELECT PURPOSE"
        val titleColor = if (item != null && item.purposeForeground.isNotBlank()) Color.parseColor(item.purposeForeground) else requireContext().getColor(R.color.vy)
        val backgroundColor = if (item != null && item.purposeBackground.isNotBlank()) Color.parseColor(item.purposeBackground) else requireContext().getColor(R.color.grey)
        with(binding!!.firstName) {
            tag = item
            text = title
            setTextColor(titleColor)
            MaterialShapeDrawable(shapeAppearance).also {
                it.setFillColor(ColorStateList.valueOf(backgroundColor))
            }.let { drawable -> background=drawable }
            setOnClickListener(ClickDispatcher(16, this@RecordFragment, item))
        }
    }

    /**
     * A null, empty or whitespace-only name counts as not filled.
     */
    fun isNameFilled() = binding!!.thumbnail.text?.toString().isNullOrBlank().not()

    /**
     * Animation and bus go first, so no event can reach onBusEvent after binding is nulled. Then
     * the service binding made in onCreate is released, and the fields are cleared last.
     */
    override fun onDestroyView() {
        binding!!.email.clearAnimation()
        eventBus.unregister(this)
        context?.unbindService(connection)
        subscription?.dismiss()
        super.onDestroyView()
        KeyboardUtils.hideKeyboard(requireView())
        serviceConnection = null
        binding = null
    }

    // Recording states: 0 idle, 1 recording, 2 paused
    fun requestPermissionsOrStart() {
        when (serviceConnection?.service?.recordingState) {
            1 -> {
                serviceConnection?.service?.pauseRecorder()
            }
            2 -> {
                serviceConnection?.resumeRecording(
                    viewLifecycleOwner.lifecycleScope,
                    RecordFragmentCallback(this, 2)
                )
            }

            0 -> {
                // RECORD_AUDIO is always requested; POST_NOTIFICATIONS is added only on API 33+
                // and only while it is not yet granted.
                mutableListOf(android.Manifest.permission.RECORD_AUDIO).apply {
                    if (BuildVersion.isAtLeast(Build.VERSION_CODES.TIRAMISU) && ContextCompat.checkSelfPermission(
                            requireContext(),
                            android.Manifest.permission.POST_NOTIFICATIONS
                        ) != PackageManager.PERMISSION_GRANTED) {
                        add(android.Manifest.permission.POST_NOTIFICATIONS)
                    }
                }.let {
                    permissions.launch(it.toTypedArray())
                }
            }
        }
    }

    /**
     * An inactive button always ends at level 3, whatever state is passed: (2, false) disables it
     * and shows 3, while (2, true) enables it at 2.
     */
    fun setRecordLevel(state: Int, activity: Boolean) {
        with(binding!!.container) {
            isEnabled = activity
            setImageLevel(state)
            if (!activity) setImageLevel(3)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens here rather than in onCreateView, so events that arrive before the
        // view exists would reach onBusEvent while binding is still null.
        eventBus.register(this)
        // API 31+ gets the default vibrator from VibratorManager and older versions the legacy
        // service; a cast that fails leaves null.
        vibrator = if (BuildVersion.isAtLeast(Build.VERSION_CODES.S)) {
            val vibratorManager =
                (context?.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)
            vibratorManager?.defaultVibrator
        } else {
            val systemService = context?.getSystemService(Context.VIBRATOR_SERVICE)
            if (systemService is Vibrator) systemService else null
        }
        // BIND_AUTO_CREATE creates the service if it is not running; the binder then comes through
        // connection.
        context?.bindService(Intent(requireContext(), RecordingService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, binder: IBinder?) {
            // A binder of another type leaves serviceConnection null, and the start flow below
            // then does nothing.
            serviceConnection = (binder as? RecordingBinder)

            // Give the service a moment before starting the recording flow
            lifecycleScope.launch {
                delay(750L)
                requestPermissionsOrStart()
            }
        }
        // Nothing is reset here, so serviceConnection keeps the old binder until onDestroyView.
        override fun onServiceDisconnected(className: ComponentName?) {
        }
    }

    /**
     * Registered as a property initializer, during construction and before the fragment is
     * created, which is the point by which registerForActivityResult must be called.
     */
    private val permissions = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions(), RecordPermissionCallback(this))
}
