/*
 * Lets the user pick, or type in, a purpose or an outcome for one meeting, and hands the saved
 * choice back through EventBus. The arguments decide the mode, the meeting uuid and the currently
 * assigned entity. Typing sends a search to PurposeViewModel and rebuilds a pending entity. The
 * view model's answers arrive in onValueChanged, which fills the adapter or, on a TypeOutCome,
 * logs analytics, posts the pending entity and closes. onCreate builds the adapter before
 * onViewCreated configures and attaches it.
 */
package com.pritara.android.screens.meetings.details.types

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import databinding.FragmentTypeBinding
import analytics2.AnalyticsEvents
import app.compat.BuildVersion
import org.greenrobot.eventbus.EventBus
import com.pritara.android.R
import com.pritara.android.domains.models.TypeOutCome
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.entities.OutcomeEntity
import com.pritara.android.screens.entities.PurposeEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.PurposeOutcome
import com.pritara.android.screens.enums.WhichMeeting
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.code.ExtraArgs
import com.pritara.android.screens.schedulers.purposes.PurposeViewModel
import dagger.hilt.android.AndroidEntryPoint
import dialogs.ConfirmDialog
import javax.inject.Inject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The pending purpose or outcome is shared state: typing and selection write it, and the saved
 * result reads it.
 */
@AndroidEntryPoint
class TypeFragment : HiltTypeFragmentBase() {

    @Inject
    lateinit var analytics: AnalyticsEvents

    /**
     * The purpose or outcome already assigned, taken from the arguments; its uuid goes to
     * searches, to loadData and to isUpdate.
     */
    var purpose: PurposeEntity? = null
    var outcome: OutcomeEntity? = null
    internal var adapter: PurposeOutcomeAdapter? = null
    /**
     * Forwarded only in BusEvent.TypeChanged; outcome events do not carry it.
     */
    @JvmField
    var shouldNotify: Boolean = false

    /**
     * The last writer wins: either the typed CREATE entity or the entity picked in
     * selectPurpose/selectOutcome is what gets posted after saving.
     */
    protected var pendingPurpose: PurposeEntity? = null
    protected var pendingOutcome: OutcomeEntity? = null

    /**
     * The arguments overwrite these defaults; a missing or mistyped argument leaves null, not the
     * default.
     */
    protected var flow: PritaraType? = PritaraType.DEFAULT
    private var binding: FragmentTypeBinding? = null

    protected var whichMeeting: WhichMeeting? = WhichMeeting.MEETING
    @JvmField
    var purposeOutcome: PurposeOutcome? = PurposeOutcome.PURPOSE
    /**
     * Holds "" when the arguments lack it; it stays null only when there are no arguments at all,
     * and then changeType does nothing.
     */
    private var uuid: String? = null
    protected var isRecurring: Boolean = false

    /**
     * Kept so onDestroyView can dismiss a still-open recurring-meeting dialog.
     */
    private var disposable: ConfirmDialog? = null

    val viewModel: PurposeViewModel by viewModels()

    override fun getPeekHeight(): Int = BuildVersion.dpToPx(16)

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is valid only until onDestroyView nulls it; the binding!! calls after that
        // point would throw.
        this.binding = FragmentTypeBinding.inflate(inflater, container)
        return this.binding!!.b
    }

    override fun onDestroyView() {
        // Dismissed before the view goes so the dialog does not outlive it.
        this.disposable?.dismiss()
        super.onDestroyView()
        this.binding = null
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let { args ->
            val isAtLeastT = BuildVersion.isAtLeast(Build.VERSION_CODES.TIRAMISU)

            flow =
                (if (isAtLeastT) ExtraArgs.getPritaraTypeExtra(args) else args.getSerializable("EXTRA_FLOW")) as? PritaraType

            // A null mode shows the outcome texts and searches outcomes, but the adapter gets
            // PURPOSE, and loadData and changeType skip their work.
            purposeOutcome =
                (if (isAtLeastT) ExtraArgs.getPurposeOutcomeExtra(args) else args.getSerializable("EXTRA_TYPE")) as? PurposeOutcome
            whichMeeting =
                (if (isAtLeastT) ExtraArgs.getWhichMeetingExtra(args) else args.getSerializable("WHICH_MEETING")) as? WhichMeeting
            purpose =
                (if (isAtLeastT) ExtraArgs.getPurposeEntityExtra(args) else args.getSerializable("EXTRA_PURPOSE")) as? PurposeEntity
            outcome =
                (if (isAtLeastT) ExtraArgs.getOutcomeEntityExtra(args) else args.getSerializable("EXTRA_OUTCOME")) as? OutcomeEntity

            uuid = args.getString("EXTRA_UUID", "")

            isRecurring = args.getBoolean("EXTRA_RECURRING", false)
        }

        // The adapter falls back to purposes when no type was passed
        adapter?.purposeOutcome = purposeOutcome ?: PurposeOutcome.PURPOSE

        // Only PURPOSE gets the purpose title; every other value, null included, gets the outcome
        // title.
        binding!!.c.textView.text = getString(
            when (purposeOutcome) {
                PurposeOutcome.PURPOSE -> R.string.select_purpose
                else -> R.string.select_outcome
            }
        )

        this.binding!!.c.imageView.setOnClickListener { dismiss() }

        val headerBinding = binding!!.d.positionCache

        headerBinding.root.setVisibility(View.VISIBLE)

        val editText = headerBinding.titleView
        editText.setHint(
            getString(
                when (purposeOutcome) {
                    PurposeOutcome.PURPOSE -> R.string.type_purpose_here
                    else -> R.string.type_outcome_here
                }
            )
        )

        // Every keystroke starts a new search and replaces the pending entity.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val value = s?.toString()

                if (purposeOutcome == PurposeOutcome.PURPOSE) {
                    viewModel.searchPurpose(value, this@TypeFragment.purpose?.purposeUuid)

                    // Tags are stripped and null becomes empty text; the CREATE item type marks an
                    // entry built from typed text, so saving after typing posts this entity unless
                    // a later selection replaces it.
                    val purpose = PurposeEntity.fromText(stripTags(value ?: ""), "")
                    purpose.itemType = ListItem.Type.CREATE
                    pendingPurpose = purpose
                } else {
                    viewModel.searchOutcome(value, this@TypeFragment.outcome?.outcomeUuid)

                    val outcome = OutcomeEntity.fromText(stripTags(value ?: ""), "")
                    outcome.itemType = ListItem.Type.CREATE
                    pendingOutcome = outcome
                }

                val view = binding?.d?.subtitleView

                // Hides the empty-results view while the new search runs.
                view?.root?.setVisibility(View.GONE)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Pull to refresh requests the list again.
        binding!!.d.iconView.setOnRefreshListener { loadData() }

        val recyclerView = binding!!.d.wrappers as PritaraRecyclerView
        recyclerView.adapter = adapter

        recyclerView.itemAnimationsEnabled = false

        // Collection of view model results starts before the first list request is made.
        flowCollector(viewModel)
        loadData()
    }

    override fun onLoading() {
        // Stops the refresh spinner and shows the progress view instead.
        binding!!.d.iconView.setRefreshing(false)
        binding!!.d.titleView.c.setVisibility(View.VISIBLE)
    }

    override fun showMessage(message: String) {
        // Each result callback below hides the progress view first.
        binding!!.d.titleView.c.setVisibility(View.GONE)
        ToastUtils.showToast(requireContext(), message)
    }

    override fun onClearState() {
        binding!!.d.titleView.c.setVisibility(View.GONE)
        ToastUtils.showToast(requireContext(), getString(R.string.refresh_data))
    }

    override fun onContentReady() {
        binding!!.d.titleView.c.setVisibility(View.GONE)
        ToastUtils.showToast(requireContext(), getString(R.string.searching_results))
    }

    /**
     * Clears the session on the bus, then closes this screen.
     */
    override fun onReload() {
        EventBus.getDefault().post(BusEvent.ClearSession)
        dismiss()
    }

    override fun onRefresh() {
        binding!!.d.titleView.c.setVisibility(View.GONE)
        ToastUtils.showToast(requireContext(), getString(R.string.searching_results))
    }

    /**
     * Dispatches on the runtime type: a collection is list data, and a TypeOutCome is a finished
     * save.
     */
    override fun onValueChanged(value: Any) {
        binding!!.d.titleView.c.setVisibility(View.GONE)

        if (value is MutableCollection<*>) {
            @Suppress("UNCHECKED_CAST")
            val items = value as MutableCollection<Any>
            // Appends to items and filteredItems alike; for example, 5 items plus 3 new ones gives
            // index 5, and rows 5 to 7 are inserted.
            if (items.isNotEmpty()) {
                binding!!.d.iconView.setVisibility(View.VISIBLE)
                adapter?.let {
                    val index = it.items.size
                    (it.items as MutableList<Any>).addAll(items)
                    it.filteredItems.addAll(items)
                    it.notifyItemRangeInserted(index, items.size)
                }
            } else {
                // An empty result hides the list and shows the empty view.
                binding!!.d.iconView.setVisibility(View.GONE)
                binding!!.d.subtitleView.root.setVisibility(View.VISIBLE)
            }
        }

        if (value is TypeOutCome) {
            if (this.purposeOutcome == PurposeOutcome.PURPOSE) {
                // UPDATED when the meeting already had a purpose with a non-blank uuid, otherwise
                // ASSIGNED.
                analytics.trackEvent(
                    name = if (isUpdate) "TYPE_UPDATED" else "TYPE_ASSIGNED",
                    properties = buildJsonObject {
                        put("meeting_id", this@TypeFragment.uuid)
                    }
                )

                // With no pending entity, nothing is posted, but the screen still closes below.
                this.pendingPurpose?.let { purpose ->
                    purpose.loading = false
                    EventBus.getDefault().post(
                        BusEvent.TypeChanged(
                            this.uuid,
                            this.isRecurring,
                            purpose,
                            this.whichMeeting,
                            this.shouldNotify
                        )
                    )
                }
            } else {
                analytics.trackEvent(
                    name = if (isUpdate) "OUTCOME_UPDATED" else "OUTCOME_ASSIGNED",
                    properties = buildJsonObject {
                        put("meeting_id", this@TypeFragment.uuid)
                    }
                )

                // Outcome events omit isRecurring and shouldNotify.
                this.pendingOutcome?.let { outcome ->
                    outcome.loading = false
                    EventBus.getDefault()
                        .post(BusEvent.OutcomeChanged(this.uuid, outcome, this.whichMeeting))
                }
            }

            dismiss()
        }
    }

    /**
     * Saves the picked purpose for the meeting; its result closes the screen.
     */
    fun selectPurpose(purpose: PurposeEntity) {
        pendingPurpose = purpose
        // Nothing is saved if the meeting uuid or the mode is null.
        changeType(purpose.purposeUuid)
    }

    /**
     * Saves the picked outcome for the meeting; its result closes the screen.
     */
    fun selectOutcome(outcome: OutcomeEntity) {
        pendingOutcome = outcome
        changeType(outcome.outcomeUuid)
    }

    /**
     * A recurring meeting first asks which of its meetings the change reaches: the second option
     * also changes the later ones, the third every one of them; other meetings are changed alone.
     */
    private fun changeType(typeUuid: String) {
        // Missing data ends the call silently, with no dialog and no save.
        val meetingUuid = uuid ?: return
        val type = purposeOutcome ?: return
        if (isRecurring) {
            // Cancel (picked false) saves nothing; option index 1 sets the last flag, index 2 sets
            // the fourth argument, and index 0 leaves both false.
            disposable = ConfirmDialog(
                requireContext(),
                false,
                getString(R.string.how_to_update),
                getString(R.string.cancel),
                null,
                resources.getStringArray(R.array.hivises_recurring_event_options)
            ) { picked, which ->
                if (picked) viewModel.changeTypeOutcome(typeUuid, meetingUuid, type, which == 2, which == 1)
            }.also { it.show() }
        } else {
            viewModel.changeTypeOutcome(typeUuid, meetingUuid, type, false, false)
        }
    }

    /**
     * True only when the entity passed in for the current mode has a uuid that is neither null nor
     * blank.
     */
    private val isUpdate: Boolean
        get() = if (purposeOutcome == PurposeOutcome.PURPOSE) purpose?.purposeUuid.isNullOrBlank()
            .not()
        else outcome?.outcomeUuid.isNullOrBlank().not()

    /**
     * Requests the list for the current mode with the assigned uuid; nothing is requested while
     * the mode is null.
     */
    private fun loadData() {
        purposeOutcome?.let {
            viewModel.purposeOutcomes(
                if (purposeOutcome == PurposeOutcome.PURPOSE) purpose?.purposeUuid
                else outcome?.outcomeUuid, it
            )
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate, once per fragment, so it outlives views; onViewCreated sets its mode
        // and attaches it.
        adapter = PurposeOutcomeAdapter().apply {
            // Stable ids let the RecyclerView match rows across updates.
            setHasStableIds(true)
            // The holder refers back to this fragment, which lets the adapter reach selectPurpose
            // and selectOutcome.
            this.source = TypeFragmentHolder(this@TypeFragment)
        }
    }
}
