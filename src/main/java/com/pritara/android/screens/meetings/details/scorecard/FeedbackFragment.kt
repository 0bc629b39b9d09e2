/*
 * Shows one scorecard's details in a bottom sheet and lists its answers below a header built from
 * the scorecard passed in the fragment arguments. The arguments are read in onViewCreated, which
 * logs a view event and asks ScorecardViewModel for the answers using the entity's uuid and
 * template uuid. The result arrives through the overridden callbacks. Each callback except
 * onLoading hides the loader and then either shows a message in the adapter or fills the header.
 * The adapter is created in onCreate, so it outlives any one view. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.pritara.android.screens.meetings.details.scorecard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import analytics2.AnalyticsEvents
import analytics2.SegmentEventSender
import databinding.FragmentFeedbackBinding
import com.pritara.android.R
import com.pritara.android.screens.entities.ScoreEntity
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.code.ExtraArgs
import com.bumptech.glide.initials
import com.bumptech.glide.capitalized
import com.bumptech.glide.loadAvatar
import com.google.android.play.core.ktx.MiscUtils.Companion.buildMentionText
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.compat.BuildVersion.dpToPx
import app.compat.roundToFormat
import app.compat.BuildVersion.isAtLeast
import java.io.Serializable
import javax.inject.Inject

@AndroidEntryPoint
class FeedbackFragment : HiltFeedbackFragment() {

    private var _binding: FragmentFeedbackBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so every
     * callback that touches views must run while the view exists.
     */
    private val binding get() = _binding!!
    @Inject
    lateinit var analytics: AnalyticsEvents
    var scoreEntity: ScoreEntity? = null
    var adapter: ScorecardAdapter? = null
    val viewModel: ScorecardViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFeedbackBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so the fragment holds no views after they are destroyed.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = ScorecardAdapter(0).apply {
            // Stable ids let the list match items across updates by id rather than by position.
            setHasStableIds(true)
            tag = ScorecardRefresher(0, this@FeedbackFragment)
        }
    }

    override fun onViewCreated(view: View) {
        arguments?.let { args ->
            // Android 13 and later read the entity through the typed API
            val serializable: Serializable? = if (isAtLeast(33)) {
                ExtraArgs.getScoreEntityExtra(args)
            } else {
                args.getSerializable("EXTRA_ENTITY") as? ScoreEntity
            }
            // Either branch yields null when the extra is missing, which leaves scoreEntity null.
            scoreEntity = serializable as ScoreEntity?

            val meetingId = args.getString("EXTRA_UUID")
            (analytics as SegmentEventSender).trackEvent(
                "SCORECARD_VIEWED", buildJsonObject {
                    // A missing EXTRA_UUID is written as a JSON null, not left out.
                    put("meeting_id", meetingId)
                    put("scorecard_id", scoreEntity?.uuid)
                }
            )
        }

        binding.ratingSummary.tvTitle.text = getString(R.string.latest_review)
        binding.ratingSummary.ivLeading.setOnClickListener {
            dismiss()
        }

        binding.listView.adapter = adapter
        binding.listView.itemAnimationsEnabled = false

        flowCollector(viewModel)
        viewModel.scoreAnswers(scoreEntity?.uuid.orEmpty(), scoreEntity?.templateUuid.orEmpty())
    }

    /**
     * A 16 dp peek, converted to pixels for the current screen density.
     */
    override fun getPeekHeight(): Int = dpToPx(16)

    override fun onLoading() {
        // The loader shows while the sheet loads, and each result callback hides it again.
        binding.reviewHeader.c.visibility = View.VISIBLE
    }

    override fun showMessage(message: String) {
        hideLoader()
        ToastUtils.showToast(requireContext(), message)
    }

    override fun onContentReady() {
        hideLoader()
        adapter?.addMessage(getString(R.string.feedback_description))
    }

    override fun onRefresh() {
        hideLoader()
        adapter?.addMessage(getString(R.string.info_filter_reviews_only))
    }

    override fun onReload() {
        hideLoader()
        // Posts ClearSession on the default EventBus before the sheet closes.
        org.greenrobot.eventbus.EventBus.getDefault().post(BusEvent.ClearSession)
        dismiss()
    }

    override fun onValueChanged(value: Any) {
        hideLoader()

        // Only list results are handled. Any other value still hides the loader but changes
        // nothing else.
        if (value is MutableList<*>) {
            if (value.isNotEmpty()) {
                val scoreAvatar = R.drawable.rectangle

                scoreEntity?.let { detail ->
                    val answeredBy = detail.scoredBy
                    val answeredFor = detail.scoredFor
                    val answeredByProfile = detail.scoredByProfile
                    val answeredForProfile = detail.scoredForProfile
                    // Rounded to one decimal. This one value drives both the star fill and the
                    // score label.
                    val createdTime = detail.score.toFloat().roundToFormat("#.#")
                    // The fill fraction is the score over five. A score of 1.5 gives 0.3, and a
                    // score of 3.0 gives 0.6 before rounding to one decimal.
                    val completedTime =
                        (createdTime / 5f).roundToFormat("#.#")
                    // Only the first comment's mentions are used. With no comments, the mention
                    // text gets empty lists.
                    val meetingAttendee =
                        if (detail.comments.isNotEmpty())
                            detail.comments.first().mentions
                        else
                            emptyList()
                    val meetingStakeHolder =
                        if (detail.comments.isNotEmpty())
                            detail.comments.first().teamMentions
                        else
                            emptyList()

                    // For
                    binding.filterButton.apply {
                        // A non-blank profile is loaded into c and b is hidden. Otherwise b shows
                        // the initials of the scored-for name.
                        if (answeredForProfile.isNullOrBlank().not()) {
                            c.loadAvatar(answeredForProfile, scoreAvatar)
                            b.visibility = View.GONE
                            c.visibility = View.VISIBLE
                        } else {
                            b.visibility = View.VISIBLE
                            c.visibility = View.GONE
                            b.text = answeredFor.initials()
                        }
                    }
                    binding.bottomBar.text = answeredFor

                    // Rate
                    binding.contentView.visibility = if (detail.ai) View.VISIBLE else View.GONE

                    binding.ratingStar.apply {
                        // Above 4.9 the star is filled completely.
                        setFillPercentage(if (createdTime > 4.9f) 1f else completedTime)
                    }
                    // Shows the rounded score followed by "/5".
                    binding.emptyState.text = "$createdTime/5"

                    // Template
                    binding.sortButton.c.apply {
                        setImageResource(R.drawable.important_rating)
                    }
                    binding.countText.text = detail.template


                    // By
                    binding.recyclerView.apply {
                        // AI-scored entries take the avatar branch even without a profile, passing
                        // the sparkle drawable as an extra argument.
                        if (answeredByProfile.isNullOrBlank().not() || detail.ai) {
                            c.loadAvatar(
                                answeredByProfile,
                                scoreAvatar,
                                if (detail.ai) R.drawable.ic_sparkle_gradient else null
                            )
                            b.visibility = View.GONE
                            c.visibility = View.VISIBLE
                        } else {
                            b.visibility = View.VISIBLE
                            c.visibility = View.GONE
                            b.text = answeredBy.initials()
                        }
                    }

                    binding.scoredByText.text =
                        buildString {
                            append(getString(R.string.send_to).capitalized())
                            append(" ")
                            append(answeredBy)
                        }

                    binding.subtitleText.text =
                        buildString {
                            append(getString(R.string.rating))
                            append(" ")
                            append(getString(R.string.latest_review))
                        }

                    // Mentions are drawn in the secondary colour. If the built text is blank, the
                    // default feedback description is used instead.
                    binding.titleText.text =
                        requireContext().getColor(R.color.colorSecondary).let { color ->
                            (buildMentionText(color, detail.comment, meetingAttendee, meetingStakeHolder)
                                .ifBlank {
                                    getString(R.string.pritara_feedback_description)
                                })
                        }
                    // The subtitle and the comment text both depend only on whether the raw
                    // comment is null or blank.
                    binding.subtitleText.visibility =
                        if (detail.comment.isNullOrBlank().not()) View.VISIBLE else View.GONE
                    binding.titleText.visibility =
                        if (detail.comment.isNullOrBlank().not()) View.VISIBLE else View.GONE
                }
                // Null entries are dropped before the answers go to the adapter.
                adapter?.addItems(value.filterNotNull())
            } else {
                // An empty list shows the no-results message together with the reviews-only hint.
                adapter?.addMessage(
                    getString(R.string.no_results),
                    getString(R.string.info_filter_reviews_only)
                )
            }
        }
    }

    /**
     * Shows the same reviews-only message as onRefresh.
     */
    override fun onClearState() {
        hideLoader()
        adapter?.addMessage(getString(R.string.info_filter_reviews_only))
    }

    private fun hideLoader() {
        // Reads binding, so calling this after onDestroyView would throw.
        binding.reviewHeader.c.visibility = View.GONE
    }
}
