/*
 * Creates a snippet from a meeting recording: it binds the layout by hand, reads the chapter,
 * privacy setting and meeting id from the arguments, and connects to the MeetingPlayback session
 * service through a media3 MediaController built asynchronously. onCreate has to run before
 * onViewCreated, which adds a listener to controllerFuture, and onCreateView has to fill binding
 * before any callback dereferences it. Results from SnippetViewModel come back through the
 * base-class hooks, which show or hide the loader overlay and turn the submit button and slider on
 * or off. updateSliderLabels turns the two slider values into time labels and seeks playback.
 */
package com.pritara.android.screens.meetings.details.snippets

import android.content.ComponentName
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.text.color
import androidx.viewbinding.ViewBindings
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import app.ui.binding.LoaderLayoutBinding
import analytics2.AnalyticsEvents
import app.bridge.AppBridge
import org.greenrobot.eventbus.EventBus
import androidx.media3.common.util.Util
import com.pritara.android.databinding.HeaderBinding
import app.extras.getExtraPlayFlow
import com.pritara.android.screens.meetings.details.snippets.ControllerSetupTask
import androidx.media3.session.SessionToken
import androidx.media3.session.MediaController
import com.pritara.android.utils.KeyboardUtils.hideKeyboard
import androidx.media3.datasource.DataSourceBitmapLoader
import com.google.common.util.concurrent.ListenableFuture
import app.ui.binding.CreateSnippetBinding
import app.compat.BuildVersion.dpToPx
import app.compat.BuildVersion.isAtLeast
import com.pritara.android.R
import com.pritara.android.domains.models.Snippet
import com.pritara.android.domains.models.SnippetSummary
import com.pritara.android.screens.entities.ChapterEntity
import com.pritara.android.screens.entities.PrivacySettingEntity
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.code.getChapterEntityExtra
import com.pritara.android.screens.meetings.code.getMeetingPrivacyExtra
import com.pritara.android.screens.meetings.player.MeetingPlayback
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.RangeSlider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.common.util.concurrent.MoreExecutors
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

@AndroidEntryPoint
class CreateSnippetFragment : CreateSnippetFragmentBase() {

    /**
     * Scoped to this fragment through viewModels(), so it outlives configuration changes for as
     * long as the fragment does.
     */
    internal val viewModel by viewModels<SnippetViewModel>()
    /**
     * Read from the arguments in onCreate. When it is non-null, the title is prefilled, the
     * chapter icons show, the AI group is hidden and no ReloadSnippets event is posted after
     * success.
     */
    internal var chapter: ChapterEntity? = null
    /**
     * Replaced in onViewCreated by EXTRA_UUID with an empty-string default, so the null check
     * there passes even when the argument is absent.
     */
    internal var meetingUuid: String? = ""
    /**
     * Not assigned in this class. While it is null, the safe calls in updateSliderLabels skip
     * seeking.
     */
    internal var playbackController: MediaController? = null
    /**
     * Set in onCreateView and cleared in onDestroyView. Every callback uses binding!!, so
     * callbacks must only arrive while the view exists.
     */
    internal var binding: CreateSnippetBinding? = null
    /**
     * Created in onCreate and released in onDestroyView. The isInitialized check there covers an
     * onCreate that never reached the assignment.
     */
    lateinit var controllerFuture: ListenableFuture<MediaController>
    /**
     * Comes from MEETING_PRIVACY and is null when that argument is missing or has another type.
     */
    internal var privacySetting: PrivacySettingEntity? = null

    /**
     * Injected by Hilt when the fragment attaches. Here it only logs SNIPPET_CREATED.
     */
    @Inject
    lateinit var analytics: AnalyticsEvents

    /**
     * Inflates the layout without attaching it to parent. Every failed lookup makes the run block
     * yield that view's id, so the error names the first missing view in lookup order.
     * tv_end_time, tilTitleAi and tlSummary are only checked for presence and are not passed to
     * the binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater, parent: ViewGroup?, savedState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.frag_create_snippet, parent, false)

        // Binds the layout; yields the id of the first required view that is missing
        val missingId = run {
            val submit = ViewBindings.findChildViewById(root, R.id.btn_submit) as MaterialButton? ?: return@run R.id.btn_submit
            val loaderView = ViewBindings.findChildViewById<View>(root, R.id.loader) ?: return@run R.id.loader
            val loading = LoaderLayoutBinding.bind(loaderView)
            val headerView = ViewBindings.findChildViewById<View>(root, R.id.header) ?: return@run R.id.header
            val header = CreateSnippetBinding.Header.bind(headerView)
            // Unchecked cast: if the layout root is not a ConstraintLayout, this throws
            // ClassCastException instead of the missing-view error.
            val rootLayout = root as ConstraintLayout
            val startTime = ViewBindings.findChildViewById(root, R.id.tv_start_time) as TextView? ?: return@run R.id.tv_start_time
            if (ViewBindings.findChildViewById(root, R.id.tv_end_time) as TextView? == null) return@run R.id.tv_end_time
            val rangeSlider = ViewBindings.findChildViewById(root, R.id.rangeSlider) as RangeSlider? ?: return@run R.id.rangeSlider
            val titleInput = ViewBindings.findChildViewById(root, R.id.et_title) as TextInputEditText? ?: return@run R.id.et_title
            val titleLabel = ViewBindings.findChildViewById(root, R.id.title) as TextView? ?: return@run R.id.title
            val titleChapter = ViewBindings.findChildViewById(root, R.id.ivRecord) as ImageView? ?: return@run R.id.ivRecord
            if (ViewBindings.findChildViewById(root, R.id.tilTitleAi) as TextInputLayout? == null) return@run R.id.tilTitleAi
            val aiLabel = ViewBindings.findChildViewById(root, R.id.groupAISummary) as Group? ?: return@run R.id.groupAISummary
            val summaryInput = ViewBindings.findChildViewById(root, R.id.etSummary) as TextInputEditText? ?: return@run R.id.etSummary
            val summaryLabel = ViewBindings.findChildViewById(root, R.id.summary) as TextView? ?: return@run R.id.summary
            val summaryAi = ViewBindings.findChildViewById(root, R.id.ivSummary) as ImageView? ?: return@run R.id.ivSummary
            if (ViewBindings.findChildViewById(root, R.id.tlSummary) as TextInputLayout? == null) return@run R.id.tlSummary
            val tvRetry = ViewBindings.findChildViewById(root, R.id.tvRetry) as TextView? ?: return@run R.id.tvRetry

            binding = CreateSnippetBinding(
                rootLayout,
                submit,
                loading,
                header,
                startTime,
                rangeSlider,
                titleInput,
                titleLabel,
                titleChapter,
                aiLabel,
                summaryInput,
                summaryLabel,
                summaryAi,
                tvRetry,
            )
            // A non-local return from onCreateView, so the code after run only executes when a
            // lookup failed.
            return rootLayout
        }
        // getResourceName gives the full package:type/entry name, so the exception identifies the
        // view.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * releaseFuture cancels a pending connection or releases a connected controller. binding is
     * nulled last, so any callback arriving afterwards throws on binding!!.
     */
    override fun onDestroyView() {
        if (::controllerFuture.isInitialized) {
            MediaController.releaseFuture(controllerFuture)
        }
        super.onDestroyView()
        hideKeyboard(requireView())
        binding = null
    }

    /**
     * Disables submit and the slider until the view model answers, then starts collecting it.
     * controllerFuture must already exist here, which onCreate guarantees.
     */
    override fun onViewCreated(v: View, savedState: Bundle?) {
        setSubmitEnabled(false)
        flowCollector(viewModel)
        arguments?.let {
            // From API 33 the typed extra helper is used. Older versions use the untyped
            // getSerializable with a safe cast, so a value of the wrong type becomes null.
            privacySetting = if (isAtLeast(33)) {
                it.getMeetingPrivacyExtra()
            } else {
                it.getSerializable("MEETING_PRIVACY") as? PrivacySettingEntity
            }
            meetingUuid = it.getString("EXTRA_UUID", "")
            val flow = if (isAtLeast(33)) {
                it.getExtraPlayFlow()
            } else {
                it.getSerializable("EXTRA_FLOW") as? PlayFlow
            } ?: PlayFlow.MEETING
        }

        binding!!.header.tvInitLoaderResponse.visibility = View.GONE
        binding!!.header.tvTitle.text = getString(R.string.create_snippet)
        // The close icon and the submit button share one listener class and are told apart by the
        // int: 1 for close, 0 for submit.
        binding!!.header.ivClose.setOnClickListener(CreateSnippetClickListener(this, 1))

        // The AI summary group is shown only when no chapter was passed.
        binding!!.aiGroup.visibility = if (chapter == null) View.VISIBLE else View.GONE
        // The hint is followed by " (optional)", which is tinted with the secondary text colour
        // through the androidx core color span builder.
        binding!!.summaryLabel.text = SpannableStringBuilder()
            .append(getString(R.string.ai_generated_summary_hint))
            .color(requireContext().getColor(R.color.text_secondary)) {
                append(" (" + getString(R.string.optional) + ")")
            }
        binding!!.titleChapter.visibility = if (chapter != null) View.VISIBLE else View.GONE
        if (chapter != null) {
            binding!!.titleInput.setText(chapter?.title)
        }
        binding!!.titleLabel.text = SpannableStringBuilder()
            .append(getString(R.string.ai_generated_title_hint))
            .color(requireContext().getColor(R.color.text_secondary)) {
                append(" (" + getString(R.string.optional) + ")")
            }
        binding!!.summaryAi.visibility = if (chapter != null) View.VISIBLE else View.GONE
        binding!!.submit.setOnClickListener(CreateSnippetClickListener(this, 0))

        // With directExecutor, ControllerSetupTask runs on whichever thread completes the future.
        controllerFuture.addListener(
            ControllerSetupTask(this),
            MoreExecutors.directExecutor()
        )

        val uuid = meetingUuid
        // A summary is requested only for a chapter that has a next boundary. For example, start
        // 30 and next 95 give the arguments 30 and 65.0, because the duration is next minus start
        // and start is truncated to Long for the first argument.
        if (uuid != null) {
            val c = chapter
            val next = c?.next
            if (c != null && next != null) {
                viewModel.snippetSummary(c.start.toLong(), next.toDouble() - c.start, uuid, false)
            }
        }
    }

    /**
     * Returning false keeps the sheet open when the user touches outside it.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun isFullScreenTheme(): Boolean = false

    /**
     * Converting from dp keeps the collapsed height the same physical size on every screen
     * density.
     */
    override fun getPeekHeight(): Int =
        dpToPx(240)

    /**
     * Shows the loader overlay. showMessage, onValueChanged and the error hooks hide it again.
     */
    override fun onLoading() {
        binding!!.loading.c.visibility = View.VISIBLE
    }

    /**
     * Turns submit and the slider back on so the user can retry, then shows a toast and hides the
     * loader.
     */
    override fun showMessage(message: String) {
        setSubmitEnabled(true)

        ToastUtils.showToast(requireContext(), message)
        binding!!.loading.c.visibility = View.GONE
    }

    /**
     * Hides the loader, then passes the creation error text to showMessage, which repeats the
     * enable and hide steps.
     */
    override fun onContentReady() {
        setSubmitEnabled(true)
        binding!!.loading.c.visibility = View.GONE
        showMessage(getString(R.string.create_snippet_error))
    }

    override fun onRefresh() {
        setSubmitEnabled(true)
        binding!!.loading.c.visibility = View.GONE
        showMessage(getString(R.string.error_something_went_wrong))
    }

    /**
     * Posts ClearSession on the default EventBus before dismissing.
     */
    override fun onReload() {
        EventBus.getDefault().post(BusEvent.ClearSession)
        dismiss()
    }

    /**
     * A Snippet means creation succeeded: it shows a toast, logs SNIPPET_CREATED with snippet_id
     * (and chapter_id only when there is a chapter), posts ReloadSnippets only when there is no
     * chapter, then dismisses. A SnippetSummary turns submit back on and puts the first summary
     * entry into the summary field. Any other value only hides the loader.
     */
    override fun onValueChanged(value: Any) {
        binding!!.loading.c.visibility = View.GONE
        if (value is Snippet) {
            val context = requireContext()
            ToastUtils.showToast(context, getString(R.string.snippet_creation_success))
            analytics.trackEvent(
                "SNIPPET_CREATED",
                buildJsonObject {
                    put("snippet_id", value.uuid)
                    chapter?.let {
                        put("chapter_id", it.uuid)
                    }
                }
            )
            if (chapter == null) {
                EventBus.getDefault().post(BusEvent.ReloadSnippets)
            }
            dismiss()
        }
        if (value is SnippetSummary) {
            setSubmitEnabled(true)
            if (!value.summary.isNullOrEmpty() == true) {
                binding!!.summaryInput.setText(value.summary.first())
            }
        }
    }

    override fun onClearState() {
        setSubmitEnabled(true)
        binding!!.loading.c.visibility = View.GONE
        showMessage(getString(R.string.error_something_went_wrong))
    }

    internal fun setSubmitEnabled(value: Boolean) {
        binding!!.submit.isEnabled = value
        binding!!.rangeSlider.isEnabled = value
    }

    /**
     * values holds the slider's two thumbs, start at index 0 and end at index 1, in milliseconds.
     * A list with fewer than two entries throws. toLong truncates fractions, so 1500.9 is shown as
     * 1500 ms. A thumb seeks only when it is above zero and differs from its last value, so moving
     * just the start thumb seeks to the start.
     */
    fun updateSliderLabels(values: List<Float>) {
        val endMs = values[1].toLong()
        val startMs = values[0].toLong()

        binding!!.endTime.text = com.google.android.play.core.ktx.MiscUtils.formatTimestampLong(endMs, true, false)
        binding!!.startTime.text = com.google.android.play.core.ktx.MiscUtils.formatTimestampLong(startMs, true, false)

        if (startMs > 0L && startMs != lastStartMillis) {
            lastStartMillis = startMs
            playbackController?.seekTo(startMs)
        }
        if (endMs > 0L && endMs != lastEndMillis) {
            lastEndMillis = endMs
            playbackController?.seekTo(endMs)
        }
    }

    /**
     * The thumb positions that last caused a seek. Both start at 0, and the greater-than-zero
     * checks mean 0 never triggers a seek.
     */
    var lastStartMillis = 0L
    var lastEndMillis = 0L

    /**
     * Reads the chapter before the view exists so that onViewCreated can branch on it, then starts
     * the controller connection.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            chapter = if (isAtLeast(33)) {
                it.getChapterEntityExtra()
            } else {
                it.getSerializable("EXTRA_ENTITY") as? ChapterEntity
            }
        }
        // Connects to the playback service asynchronously; the controller is handed over on its looper
        val builder = SessionToken(
            requireContext(),
            ComponentName(requireContext(), MeetingPlayback::class.java),
        )
        // buildAsync returns at once, and the future completes when the session connects.
        controllerFuture = MediaController.Builder(requireContext(), builder)
            .setApplicationLooper(Util.getCurrentOrMainLooper())
            .buildAsync()
    }
}
