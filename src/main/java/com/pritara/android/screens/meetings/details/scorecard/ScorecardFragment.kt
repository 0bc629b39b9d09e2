/*
 * Shows the scorecards for one meeting in a recycler view, or an upgrade prompt when the
 * scorecards feature is gated for the account. The adapter is built once in onCreate and
 * reattached to each new view in onViewCreated, while the view binding lives only between
 * onCreateView and onDestroyView. onViewCreated reads the meeting arguments and then either
 * requests scorecards from the view model or renders the gated state. A back press appends a
 * loading row and sets the adapter's pendingScroll flag, and every result or error callback first
 * calls removeLoadingItem to take that row out again.
 */
package com.pritara.android.screens.meetings.details.scorecard

import analytics2.AnalyticsEvents
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import com.pritara.android.BuildConfig
import com.pritara.android.R
import com.pritara.android.databinding.ScorecardBinding
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.events.BusEvent
import app.compat.BuildVersion
import dagger.hilt.android.AndroidEntryPoint
import app.pritara.util.EntityMappers
import javax.inject.Inject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import com.pritara.android.data.DataStore

@AndroidEntryPoint
class ScorecardFragment: HiltScorecardFragment() {
    /**
     * Read from EXTRA_UUID and stays null when the arguments do not carry it.
     */
    var meetingUuid: String? = null
    private var flow = PlayFlow.MEETING
    private var meetingType = MeetingType.MEETING

    /**
     * Non-null only between onCreateView and onDestroyView, and the binding!! accesses rely on the
     * view existing.
     */
    private var binding: ScorecardBinding? = null
    /**
     * Created in onCreate rather than with the view, so the same adapter and its items outlive
     * each recreated view.
     */
    var adapter: ScorecardAdapter? = null
    @Inject lateinit var analytics: AnalyticsEvents
    @Inject lateinit var dataStore: DataStore
    val viewModel by viewModels<ScorecardViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScorecardBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no reference to the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View) {
        arguments?.run {
            meetingUuid = getString("EXTRA_UUID")
            // On API 33 and later the typed getSerializable is used, and earlier the untyped one
            // with a safe cast. A missing or wrongly typed extra then yields null, which falls
            // back to PlayFlow.MEETING.
            flow = (if (BuildVersion.isAtLeast(33))
                getSerializable("EXTRA_FLOW", PlayFlow::class.java)
            else
                getSerializable("EXTRA_FLOW") as? PlayFlow) ?: PlayFlow.MEETING

            // Same fallback: an absent or mistyped EXTRA_TYPE gives MeetingType.MEETING.
            meetingType = (if (BuildVersion.isAtLeast(33))
                getSerializable("EXTRA_TYPE", MeetingType::class.java)
            else
                getSerializable("EXTRA_TYPE") as? MeetingType) ?: MeetingType.MEETING
        }

        binding!!.recyclerView.apply {
            itemAnimationsEnabled = false
            // Reattaches the fragment's long-lived adapter to the freshly inflated list.
            adapter = this@ScorecardFragment.adapter
        }
        flowCollector(this, viewModel)

        analytics.trackEvent("SCORECARD_LISTED", buildJsonObject {
            put("meeting_id", meetingUuid)
        })

        // A null gatedFeature makes the comparison false, so the account is treated as gated and
        // no request is sent.
        if (dataStore.gatedFeature?.isFeatureEnabled("scorecards") == true) {
            // A null uuid is passed as an empty string instead of skipping the request.
            viewModel.scorecards(meetingUuid.orEmpty())
        } else {
            binding!!.recyclerView.visibility = View.GONE
            binding!!.itemLayout.rootLayout.visibility = View.VISIBLE
            binding!!.run {
                // The label passes the org's retired-paid-license flag as restricted, while the
                // empty-state description below passes null for it.
                itemLayout.labelText.text = EntityMappers.buildGatedFeatureText(
                    context = requireContext(),
                    featureKey = "scorecards",
                    planCode = dataStore.planName,
                    plans = dataStore.plans,
                    featurePlans = dataStore.featurePlans,
                    restricted = dataStore.orgSettings?.hasActiveRetiredPaidLicense
                )

                emptyState.apply {
                    root.visibility = View.VISIBLE
                    // The gated state shows the icon, the upgrade text and the action container,
                    // but not the title.
                    title.visibility = View.GONE
                    imageView.visibility = View.VISIBLE
                    description.visibility = View.VISIBLE
                    container.visibility = View.VISIBLE

                    imageView.setImageResource(R.drawable.ic_scorecards)
                    actionButton.text = getString(R.string.upgrade_your_plan)
                    description.text=EntityMappers.buildGatedFeatureText(
                        context = requireContext(),
                        featureKey = "scorecards",
                        planCode = dataStore.planName,
                        plans = dataStore.plans,
                        featurePlans = dataStore.featurePlans,
                        restricted = null
                    )

                    actionButton.setOnClickListener {
                        // here we redirect to the site to upgrade plan
                        val url = BuildConfig.WEB_APP_URL
                        // activity is null when the fragment is detached, and the tap then does
                        // nothing.
                        activity?.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
                    }
                }
            }
        }
    }

    /*
       appends a loading item to the list and posts a task to the recycler view
   */
    override fun onBackPressedHook() {
        adapter?.run {
            // When the recycler is not set up, nothing is added and pendingScroll keeps its value.
            if (isRecyclerViewInitialized()) {
                // removeLoadingItem checks this flag before it searches for the loading row.
                pendingScroll = true
                items.add(StateItem(true, false, ""))
                // Posted, so the task runs later from the list's message queue rather than
                // immediately.
                pritaraRecyclerView.post(RemoveLastItemTask(this, 1))
            }
        }
    }

    override fun onValueChanged(value: Any) {
        removeLoadingItem()
        // Only list values change the UI; any other value just clears the loading row.
        when (value) {
            is MutableList<*> -> {
                if (value.isNotEmpty()) {
                    binding!!.recyclerView.visibility = View.VISIBLE
                    @Suppress("UNCHECKED_CAST")
                    adapter?.addItems((value as MutableList<Any>))

                    binding!!.recyclerView.run {
                        // Resets the height to wrap its content, and requestLayout makes the list
                        // measure itself again at the new size.
                        layoutParams = layoutParams.apply {
                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                        requestLayout()
                    }
                } else {
                    // An empty result, for example a meeting with zero scorecards, hides the list
                    // and fills the empty state with the scorecard texts.
                    binding!!.recyclerView.visibility = View.GONE
                    binding!!.emptyState.run {
                        root.visibility = View.VISIBLE
                        imageView.visibility = View.VISIBLE
                        description.visibility = View.VISIBLE
                        title.text = getString(R.string.scorecards_empty_title)
                        imageView.setImageResource(R.drawable.ic_scorecards)
                        description.text = getString(R.string.scorecards_empty_description)
                    }
                }
            }
        }
    }

    override fun showMessage(message: String) {
        removeLoadingItem()
        ToastUtils.showToast(requireContext(), message)
    }

    override fun onNetworkError() {
        removeLoadingItem()
        adapter?.addMessage(getString(R.string.plan_features_failed))
    }

    override fun onRetryRequested() {
        removeLoadingItem()
        postEvent(BusEvent.ClearSession)
    }

    /**
     * onShown and onHidden add the same refreshing message.
     */
    override fun onShown() {
        removeLoadingItem()
        adapter?.addMessage(getString(R.string.scorecards_refreshing))
    }

    override fun onHidden() {
        removeLoadingItem()
        adapter?.addMessage(getString(R.string.scorecards_refreshing))
    }

    /**
     * Remove the loading item in the UI
     */
    private fun removeLoadingItem() {
        adapter?.run {
            // The search runs only while a loading row is pending and the list has items.
            // pendingScroll is cleared only when a row is actually removed, so a miss leaves the
            // flag set for the next call.
            if (pendingScroll && items.isNotEmpty() && pendingScroll) {
                items.indexOfFirst { item -> item is StateItem && item.loading }.also {
                    // indexOfFirst gives -1 when no loading StateItem exists. For items [A,
                    // loading, B] it gives 1, and that single position is removed and reported to
                    // the adapter.
                    if (it > -1) {
                        items.removeAt(it)
                        notifyItemRemoved(it)
                        pendingScroll = false
                    }
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = ScorecardAdapter(0).apply {
            // Stable ids let the list keep each item's identity across updates.
            setHasStableIds(true)
            tag = ScorecardRefresher(1, this@ScorecardFragment)
        }
    }

}
