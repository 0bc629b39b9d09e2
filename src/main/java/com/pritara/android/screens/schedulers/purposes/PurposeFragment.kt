/*
 * Shows a searchable, refreshable list of purposes and reports the chosen one through EventBus.
 * Arguments give the flow, scheduler, purpose and create flag, and getInitialPurposeUuid turns
 * them into the uuid passed to the view model's purposes call. PurposeFragmentBase drives the
 * onLoading, onValueChanged, showMessage and onClearState callbacks. Each callback toggles the
 * loader over the shared binding. A SchedulerEntity value ends the screen with PurposeChanged,
 * while PurposeSelectListener handles taps on list rows.
 */
package com.pritara.android.screens.schedulers.purposes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import org.greenrobot.eventbus.EventBus
import com.pritara.android.R
import com.pritara.android.databinding.PurposeBinding
import com.pritara.android.screens.entities.PurposeEntity
import com.pritara.android.screens.entities.SchedulerEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.code.ExtraArgs
import com.pritara.android.screens.meetings.details.types.PurposeOutcomeAdapter
import com.google.android.material.textfield.TextInputEditText
import app.compat.dp
import app.compat.BuildVersion.isAtLeast
import app.textwatch.TextWatcherAdapter

class PurposeFragment : PurposeFragmentBase() {

    /**
     * Cleared in onDestroyView, so every callback that dereferences it with !! must only run while
     * the view exists.
     */
    private var binding: PurposeBinding? = null
    var purpose: PurposeEntity? = null
    var scheduler: SchedulerEntity? = null
    @JvmField
    var adapter: PurposeOutcomeAdapter? = null
    var flow: PritaraType? = PritaraType.DEFAULT
    var isCreateMode: Boolean? = false
    val viewModelDelegate: PurposeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate rather than with the view, so the adapter and its loaded items outlive
        // view recreation.
        adapter = PurposeOutcomeAdapter(PurposeSelectListener(this) ).apply { setHasStableIds(true) }
    }

    override fun getPeekHeight() = 16.dp

    override fun onCreateView(
        inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?
    ): View {
        binding = PurposeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View) {
        arguments?.let {
            // If arguments exist but hold no flow, flow becomes null instead of keeping DEFAULT.
            // On older APIs the safe casts also turn a value of the wrong type into null.
            flow = if (isAtLeast(33)) {
                ExtraArgs.getPritaraTypeExtra(it) as? PritaraType
            } else it.getSerializable(PurposeFragment.EXTRA_FLOW) as? PritaraType

            scheduler = if (isAtLeast(33)) {
                it.getSerializable(PurposeFragment.EXTRA_ENTITY, SchedulerEntity::class.java)
            } else it.getSerializable(PurposeFragment.EXTRA_ENTITY) as? SchedulerEntity

            purpose = if (isAtLeast(33)) {
                ExtraArgs.getPurposeEntityExtra(it) as? PurposeEntity
            } else it.getSerializable(PurposeFragment.EXTRA_PURPOSE) as? PurposeEntity

            // A missing key reads as false.
            isCreateMode = it.getBoolean(PurposeFragment.EXTRA_CREATE, false)
        }

        binding!!.toolbar.title.text = getString(R.string.pritara_purpose)
        binding!!.toolbar.close.setOnClickListener( PurposeFragmentClickListener(this)  )

        binding!!.copilot.searchBlock.let { search ->
            (search.root as ConstraintLayout).visibility = View.VISIBLE

            (search.field as TextInputEditText).let {
                it.hint = getString(R.string.pritara_search_purpose)
                it.addTextChangedListener(TextWatcherAdapter(this, 16))
            }
        }

        binding!!.copilot.refreshLayout.setOnRefreshListener( PurposeRefreshListener(this) )

        binding!!.copilot.wrappers.let {
            it.setAdapter(adapter)
            it.itemAnimationsEnabled = false
        }

        viewModelDelegate.let { bind ->
            flowCollector(bind)
            // Collection is wired before the request, so the first result has a receiver.
            bind.purposes( getInitialPurposeUuid() )
        }
    }

    override fun onReload() {
        EventBus.getDefault().post( BusEvent.ClearSession)
        dismiss()
    }

    override fun onContentReady(){ binding!!.copilot.loader.root.visibility = View.GONE }
    override fun onRefresh(){ binding!!.copilot.loader.root.visibility = View.GONE }
    override fun showMessage(message: String){
        binding!!.copilot.loader.root.visibility = View.GONE
        ToastUtils.showToast(requireContext(), message)
    }

    /**
     * Every value hides the loader first. Only two value types have an effect here, and anything
     * else is ignored.
     */
    override fun onValueChanged(value: Any ){
        binding!!.copilot.loader.root.visibility = View.GONE
        if( value is MutableCollection<*> ){
            val collection = value as MutableCollection<PurposeEntity>
            if( collection.isNotEmpty() ){
                adapter?.let {
                    // New items are appended, not swapped in. With 5 rows and 3 new ones, the
                    // notification covers positions 5 to 7.
                    val size = it.items.size
                    (it.items as MutableList<Any>).addAll( collection )
                    // Kept in step with items so that filtering by the search field sees the
                    // appended rows.
                    it.filteredItems.addAll( collection )
                    it.notifyItemRangeInserted(size, it.items.size - size)
                }
            }else{
                // An empty batch hides the list even when earlier batches were shown.
                binding!!.copilot.refreshLayout.visibility = View.GONE
                binding!!.copilot.emptyState.root.visibility = View.VISIBLE
            }
        }

        if(value is SchedulerEntity){
                // Other screens learn of the changed scheduler only through this event, and then
                // the sheet closes.
                EventBus.getDefault().post( BusEvent.PurposeChanged(value))
                dismiss()
        }
    }

    override fun onLoading(){
        binding!!.copilot.loader.root.visibility = View.VISIBLE
        // The full loader takes over from the pull-to-refresh spinner.
        binding!!.copilot.refreshLayout.isRefreshing = false
    }


    override fun onClearState(){ binding!!.copilot.loader.root.visibility = View.GONE }

    fun getInitialPurposeUuid(): String? {
        // In SCHEDULER create mode the purpose argument's uuid is used. Otherwise the scheduler's
        // current purpose uuid is used, or null when the scheduler or its purpose is missing.
        val uuid = if (flow == PritaraType.SCHEDULER && isCreateMode == true ) {
            purpose?.purposeUuid
        } else {
            if (scheduler?.purpose == null) {
                null
            } else {
                scheduler!!.purpose!!.purposeUuid
            }
        }
        return uuid
    }


    companion object {
        const val EXTRA_FLOW = "EXTRA_FLOW"
        const val EXTRA_ENTITY = "EXTRA_ENTITY"
        const val EXTRA_PURPOSE = "EXTRA_PURPOSE"
        const val EXTRA_CREATE = "EXTRA_CREATE"
    }


}
