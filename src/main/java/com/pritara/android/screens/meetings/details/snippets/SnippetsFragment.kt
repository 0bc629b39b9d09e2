/*
 * Shows a meeting's snippets as a list. onCreate builds the adapter; onCreateView binds the
 * required child views into a SnippetsBinding that lives until onDestroyView; onViewCreated wires
 * the buttons, registers on the event bus, reads the meeting arguments and asks the view model for
 * snippets. Results come back through the base-class callbacks onValueChanged, onShown, onHidden,
 * showMessage and onNetworkError. Each of these first drops a pending adapter action and hides the
 * loader, then fills the list or the empty state. Bus events patch snippet privacy in place or
 * reload the list, and popup menu choices re-sort it.
 */
package com.pritara.android.screens.meetings.details.snippets

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import app.ui.binding.LoaderLayoutBinding
import app.ui.binding.SnippetsBinding
import app.ui.binding.ItemLayoutBinding
import text.layout.CompatHelpers
import pritara.clicks.ClickDispatcher
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.entities.PrivacySettingEntity
import com.pritara.android.screens.enums.MeetingType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.code.ExtraArgs
import com.pritara.android.screens.meetings.details.DetailsViewModel
import com.pritara.android.screens.meetings.details.MeetingDetailsAdapter
import com.pritara.android.screens.meetings.details.DetailsState
import com.pritara.android.screens.meetings.details.SnippetItem
import app.compat.BuildVersion
import app.pritara.util.EntityMappers.Companion.buildGatedFeatureText
import androidx.core.os.bundleOf
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.pritara.android.databinding.EmptyStateBinding
import com.pritara.android.data.DataStore
import analytics2.AnalyticsEvents

/**
 * Implements the popup menu listener itself so that sort choices arrive in onMenuItemClick.
 */
class SnippetsFragment : SnippetsFragmentBase(), OnMenuItemClickListener {

	/**
	 * Non-null only between onCreateView and onDestroyView; the many !! dereferences below throw
	 * if they run outside that window.
	 */
	internal var binding: SnippetsBinding? = null
	private val viewModel: DetailsViewModel by viewModels()

	/**
	 * Created once in onCreate, so it survives view recreation; each new recycler view gets it
	 * again in onViewCreated.
	 */
	internal var adapter: MeetingDetailsAdapter? = null
	/**
	 * Must be assigned before onViewCreated, which reads plan and feature data from it, as does
	 * onValueChanged.
	 */
	lateinit var store: DataStore
	
	/**
	 * Stays empty when EXTRA_UUID is absent, and onViewCreated then shows the empty state instead
	 * of loading.
	 */
	var meetingUuid: String = ""
	var flow: PlayFlow = PlayFlow.MEETING
	var hasRecording = false
	var privacySetting: PrivacySettingEntity? = null
	/**
	 * Must be assigned before onViewCreated, which sends the SNIPPET_LISTED event through it.
	 */
	lateinit var analytics: AnalyticsEvents

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Stable ids are switched on before the adapter is attached to any recycler view.
		adapter = MeetingDetailsAdapter().also {
			it.setHasStableIds(true)
			it.matchListener = SnippetActionListener(this)
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// Inflated without attaching to the container, because the fragment framework attaches the
		// returned view itself.
		val view = inflater.inflate(2131558523, container, false)
		// Looks up every required child view; the first one missing is reported by its id
		var missingId = 2131361902
		val viewAllButton = ViewBindings.findChildViewById(view, 2131361902) as Button?
		if (viewAllButton != null) {
			missingId = 2131361965
			val loadingView = ViewBindings.findChildViewById<View>(view, 2131361965)
			if (loadingView != null) {
				// Included layouts are wrapped in their own binding classes as soon as they are
				// found.
				val leftPanel = LoaderLayoutBinding.bind(loadingView)
				missingId = 2131362056
				val allSnippetsButton = ViewBindings.findChildViewById(view, 2131362056) as ImageView?
				if (allSnippetsButton != null) {
					missingId = 2131362105
					val divider = ViewBindings.findChildViewById<View>(view, 2131362105)
					if (divider != null) {
						missingId = 2131362235
						val summaryButton = ViewBindings.findChildViewById(view, 2131362235) as ImageView?
						if (summaryButton != null) {
							missingId = 2131362284
							val wavebarView = ViewBindings.findChildViewById<View>(view, 2131362284)
							if (wavebarView != null) {
								val wavebar = ItemLayoutBinding.bind(wavebarView)
								missingId = 2131362512
								val askButton = ViewBindings.findChildViewById(view, 2131362512) as Button?
								if (askButton != null) {
									missingId = 2131362519
									val emptyStateView = ViewBindings.findChildViewById<View>(view, 2131362519)
									if (emptyStateView != null) {
										val bottomLeftSize = EmptyStateBinding.bind(emptyStateView)
										missingId = 2131362663
										val recyclerView = ViewBindings.findChildViewById(view, 2131362663) as PritaraRecyclerView?
										if (recyclerView != null) {
											missingId = 2131362928
											val titleText = ViewBindings.findChildViewById(view, 2131362928) as TextView?
											if (titleText != null) {
												missingId = 2131362929
												val headerLayout = ViewBindings.findChildViewById(view, 2131362929) as RelativeLayout?
												if (headerLayout != null) {
													missingId = 2131363041
													val rightPanel = ViewBindings.findChildViewById(view, 2131363041) as TextView?
													if (rightPanel != null) {
														// Reached only when all twelve lookups succeeded, so
														// every field of the holder is non-null.
														val root = view as ConstraintLayout
														val holder = SnippetsBinding()
														holder.viewAllButton = viewAllButton
														holder.leftPanel = leftPanel
														holder.allSnippetsButton = allSnippetsButton
														holder.divider = divider
														holder.summaryButton = summaryButton
														holder.wavebar = wavebar
														holder.askButton = askButton
														holder.bottomLeftSize = bottomLeftSize
														holder.recyclerView = recyclerView
														holder.titleText = titleText
														holder.headerLayout = headerLayout
														holder.rightPanel = rightPanel
														binding = holder
														return root
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Only reached after a failed lookup; the id is turned into its resource name for the
		// message.
		throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
	}

	override fun onDestroyView() {
		// Pairs with the registration in onViewCreated, so each view instance is registered
		// exactly once and stops getting events before its binding is dropped.
		eventBus.unregister(this)
		super.onDestroyView()
		binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// Registration happens before arguments are read, so bus events can arrive from here on.
		eventBus.register(this)
		val recyclerView = binding!!.recyclerView as PritaraRecyclerView
		recyclerView.adapter = adapter
		// Stops the list from scrolling on its own; resizeRecyclerView later gives it wrap-content
		// height so it grows with its items.
		recyclerView.isScrollEnabled = false

		(binding!!.summaryButton as ImageView).setOnClickListener(
			SnippetsMenuClickListener(this, 0)
		)
		(binding!!.allSnippetsButton as ImageView).setOnClickListener(
			SnippetsMenuClickListener(this, 1)
		)
		(binding!!.askButton as Button).setOnClickListener(
			SnippetsMenuClickListener(this, 2)
		)

		flowCollector(this, viewModel)

		arguments?.let {
			// On TIRAMISU and later the extra is read through the compat helper; older versions
			// use getSerializable with a safe cast, so a wrong type becomes null.
			privacySetting = if (BuildVersion.isAtLeast(Build.VERSION_CODES.TIRAMISU)) {
				ExtraArgs.getMeetingPrivacyExtra(it) as PrivacySettingEntity?
			} else {
				it.getSerializable("MEETING_PRIVACY") as? PrivacySettingEntity
			}
			meetingUuid = it.getString("EXTRA_UUID", "")
			flow = (
				if (BuildVersion.isAtLeast(Build.VERSION_CODES.TIRAMISU)) {
					CompatHelpers.getPlayFlow(it) as PlayFlow?
				} else {
					it.getSerializable("EXTRA_FLOW") as? PlayFlow
				}
			) ?: PlayFlow.MEETING
			hasRecording = it.getBoolean("HAS_RECORDING", false)

			val type = if (BuildVersion.isAtLeast(Build.VERSION_CODES.TIRAMISU)) {
				ExtraArgs.getMeetingTypeExtra(it)
			} else {
				it.getSerializable("EXTRA_TYPE") as? MeetingType
			} ?: MeetingType.MEETING

			// An empty or whitespace-only id shows the empty state and skips the load.
			if (meetingUuid.isNullOrBlank()) {
				showEmptyState(this)
			} else {
				viewModel.snippets(meetingUuid)
			}
		}

		// Sent on every view creation; the id is still empty if the fragment has no arguments.
		val properties = buildJsonObject {
			put("meeting_id", meetingUuid)
		}
		analytics.trackEvent("SNIPPET_LISTED", properties)

		// Without the snippets feature, the wavebar banner is shown with gating text built from
		// the store's plan data; restricted is null when orgSettings is null.
		if (!hasSnippetsFeature()) {
			val wavebar = binding!!.wavebar as ItemLayoutBinding
			wavebar.rootLayout.visibility = View.VISIBLE
			wavebar.labelText.text = buildGatedFeatureText(
				context = requireContext(),
				featureKey = "snippets",
				planCode = store.planName,
				plans = store.plans,
				featurePlans = store.featurePlans,
				restricted = store.orgSettings?.hasActiveRetiredPaidLicense,
			)
		}
	}

	/**
	 * Shows the loader overlay again.
	 */
	override fun onBackPressedHook() {
		val bar = (binding!!.leftPanel as LoaderLayoutBinding).c as FrameLayout
		bar.visibility = View.VISIBLE
	}

	/**
	 * Passes the same three keys that onViewCreated reads, so the create dialog gets this
	 * meeting's flow, id and privacy; privacy may be null until an InformToSnippet event sets it.
	 */
	fun openCreateSnippet() {
		val fragment = CreateSnippetFragment()
		val bundleArgs = bundleOf(
			"EXTRA_FLOW" to flow,
			"EXTRA_UUID" to meetingUuid,
			"MEETING_PRIVACY" to privacySetting
		)
		fragment.arguments = bundleArgs
		fragment.show(parentFragmentManager, CreateSnippetFragment::class.java.name)
	}

	/**
	 * Like the other result callbacks, it shows no list; it shows a toast and adds an action row
	 * instead.
	 */
	override fun showMessage(message: String) {
		resetAdapterSelection()

		((binding!!.leftPanel as LoaderLayoutBinding).c as FrameLayout).visibility = View.GONE
		ToastUtils.showToast(requireContext(), message)
		adapter?.addActionItem(getString(2131887067))
	}

	/**
	 * Adds an action row with a different string from the error and hidden callbacks.
	 */
	override fun onShown() {
		resetAdapterSelection()

		((binding!!.leftPanel as LoaderLayoutBinding).c as FrameLayout).visibility = View.GONE
		adapter?.addActionItem(getString(2131886490))
	}

	override fun onHidden() {
		resetAdapterSelection()

		((binding!!.leftPanel as LoaderLayoutBinding).c as FrameLayout).visibility = View.GONE
		adapter?.addActionItem(getString(2131887067))
	}

	override fun onNetworkError() {
		resetAdapterSelection()

		((binding!!.leftPanel as LoaderLayoutBinding).c as FrameLayout).visibility = View.GONE
		adapter?.addActionItem(getString(2131887067))
	}

	/**
	 * A non-empty list resets the sort icon to level 0 and replaces all rows. For example, with
	 * selectedCount 3 and 10 snippets, the header reads 3/10, only the first 3 rows are added, and
	 * the view-all button, labelled with 10, gets the full list. With selectedCount 0, or 10 or
	 * more, all 10 rows are shown with a plural count label.
	 */
	override fun onValueChanged(value: Any) {
		resetAdapterSelection()

		((binding!!.leftPanel as LoaderLayoutBinding).c as FrameLayout).visibility = View.GONE

		// Any value that is not a mutable list is treated as having no snippets.
		if (value is MutableList<*>) {
			val count = value.size
			// Old rows are removed with a range notification before the empty state replaces them.
			if (count == 0) {
				val oldSize = adapter?.items?.size ?: 0
				if (oldSize > 0) {
					adapter?.items?.clear()
					adapter?.notifyItemRangeRemoved(0, oldSize)
				}
				showEmptyState(this)
				return
			}

			(binding!!.rightPanel as TextView).visibility = View.VISIBLE
			(binding!!.summaryButton as ImageView).visibility = View.VISIBLE
			(binding!!.summaryButton as ImageView).setImageLevel(0)
			(binding!!.titleText as TextView).visibility = View.VISIBLE
			(binding!!.divider as View).visibility = View.VISIBLE

			(binding!!.askButton as Button).visibility = View.GONE
			((binding!!.bottomLeftSize as EmptyStateBinding).root as RelativeLayout).visibility = View.GONE
			(binding!!.headerLayout as RelativeLayout).visibility = if (hasRecording) View.VISIBLE else View.GONE
			(binding!!.allSnippetsButton as ImageView).visibility =
				if (hasRecording && hasSnippetsFeature()) View.VISIBLE else View.GONE

			// Old rows are cleared first so that a reload replaces the list instead of appending
			// duplicates.
			val itemCount = adapter?.items?.size ?: 0
			if (itemCount > 0) {
				val size = itemCount
				adapter?.items?.clear()
				adapter?.notifyItemRangeRemoved(0, size)
			}

			val initial = value
			val selected = store.selectedCount
			// Inside this branch selected is below count, so the view-all button is always made
			// visible.
			if (selected > 0 && selected < count) {
				val ofPattern = "$selected/$count"
				(binding!!.rightPanel as TextView).text = getString(2131887066, ofPattern)
				val viewAllButton = binding!!.viewAllButton as Button
				viewAllButton.visibility = if (selected != count) View.VISIBLE else View.GONE

				if (viewAllButton.visibility == View.VISIBLE) {
					val batch = initial.take(selected)
					viewAllButton.text = getString(2131887036, count)
					viewAllButton.setOnClickListener(ClickDispatcher(8, this, initial))
					// Unchecked cast; the elements are assumed to be DetailsState.
					adapter?.addItems(batch as List<DetailsState>)
					resizeRecyclerView()
				}
			} else {
				(binding!!.rightPanel as TextView).text = resources.getQuantityString(2131820553, count, count)
				(binding!!.viewAllButton as Button).visibility = View.GONE
				adapter?.addItems(initial as List<DetailsState>)
				resizeRecyclerView()
			}
		} else {
			showEmptyState(this)
		}
	}

	override fun onRetryRequested() {
		// Retry posts ClearSession on the bus instead of reloading directly.
		postEvent(BusEvent.ClearSession)
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onBusEvent(event: BusEvent) {
		// Privacy is written into the matching entities in place, so no reload is needed.
		if (event is BusEvent.SnippetPrivacyChanged) {
			adapter?.let { adapter ->
				val uuid = event.uuid
				val privacy = event.privacy
				val setting = event.privacySettingEntity

				val items = adapter.items
				if (items.size > 0) {
					// Updates every matching snippet and refreshes the last one changed
					var changedIndex = -1
					items.forEachIndexed { index, item ->
						if (item is SnippetItem) {
							val entity = item.entity
							if (entity.uuid == uuid) {
								entity.privacy = privacy
								entity.privacySettingEntity = setting
								changedIndex = index
							}
						}
					}
					if (changedIndex != -1) {
						adapter.notifyItemChanged(changedIndex)
					}
				}
			}
		}
		// Stores the setting for the next openCreateSnippet call.
		if (event is BusEvent.InformToSnippet) {
			privacySetting = event.privacySettingEntity
		}
		// Reloads with the current meetingUuid, which may be empty.
		if (event is BusEvent.ReloadSnippets) {
			viewModel.snippets(meetingUuid)
		}
	}

	/**
	 * The three item ids map to sortItems flag pairs and icon levels: (true, false) gives level 1,
	 * (true, true) gives level 0, and (false, true) gives level 2. Level 0 matches the reset done
	 * in onValueChanged.
	 */
	override fun onMenuItemClick(item: MenuItem?): Boolean {
		when (item?.itemId) {
			2131362508 -> {
				adapter?.sortItems(true, false)
				(binding!!.summaryButton as ImageView).setImageLevel(1)
			}
			2131362534 -> {
				adapter?.sortItems(true, true)
				(binding!!.summaryButton as ImageView).setImageLevel(0)
			}
			2131362888 -> {
				adapter?.sortItems(false, true)
				(binding!!.summaryButton as ImageView).setImageLevel(2)
			}
		}
		// Every click is reported as handled, including unknown ids.
		return true
	}

	/**
	 * Reports false when the store has no gated-feature data.
	 */
	fun hasSnippetsFeature(): Boolean {
		val feature = store.gatedFeature
		return feature?.isFeatureEnabled("snippets") ?: false
	}

	fun resizeRecyclerView() {
		val rv = binding!!.recyclerView as PritaraRecyclerView
		val params = rv.layoutParams
		// -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the list takes the height of its rows; a
		// null params object throws here.
		params!!.height = -2
		rv.setLayoutParams(params)
		rv.requestLayout()
	}

	fun resetAdapterSelection() {
		// Removes the adapter's first action row only while scrollPending is true; every result
		// callback calls this before it adds its own row.
		if (adapter?.scrollPending == true) {
			adapter?.removeFirstAction()
		}
	}

	companion object {
		/**
		 * Static helper that needs the fragment's binding to be set. It shows the empty-state icon
		 * and title, hides the subtitle, the header and the all-snippets button, and shows the ask
		 * button only when there is a recording and the snippets feature is enabled.
		 */
		fun showEmptyState(fragment: SnippetsFragment) {
			val binding = fragment.binding!!
			val emptyState = binding.bottomLeftSize as EmptyStateBinding
			(emptyState.root as RelativeLayout).visibility = View.VISIBLE
			val icon = emptyState.icon as ImageView
			icon.visibility = View.VISIBLE
			(emptyState.subtitle as TextView).visibility = View.GONE
			icon.setImageResource(2131231251)
			(emptyState.title as TextView).text = fragment.getString(2131886805)

			(binding.allSnippetsButton as ImageView).visibility = View.GONE
			(binding.headerLayout as RelativeLayout).visibility = View.GONE

			val visibility = if (fragment.hasRecording && fragment.hasSnippetsFeature()) {
				View.VISIBLE
			} else {
				View.GONE
			}
			(binding.askButton as Button).visibility = visibility
		}
	}
}
