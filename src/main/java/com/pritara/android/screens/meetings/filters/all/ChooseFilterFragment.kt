/*
 * Shows a bottom sheet of grouped filters, loaded through AllFiltersViewModel, for the user to
 * pick from. Arguments are copied into public fields in onViewCreated, and ChooseFilterListener
 * reads them when a filter is picked and forwards them with the choice. The adapter is built in
 * onCreate. onViewCreated then attaches it and starts collecting chooseFilters, whose results
 * onFiltersLoaded turns into the loader state and the list rows.
 */
package com.pritara.android.screens.meetings.filters.all

import state.LoadResult
import kotlinx.coroutines.flow.distinctUntilChanged
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import databinding.FragmentChooseFilterBinding
import com.pritara.android.R
import com.pritara.android.screens.meetings.code.ExtraArgs
import kotlinx.coroutines.launch
import app.compat.BuildVersion.dpToPx
import app.compat.BuildVersion.isAtLeast

@StabilityInferred(parameters = 0)
class ChooseFilterFragment : HiltChooseFilterBase() {

    var ruleUid: String? = null
    var extraUuid: String? = null
    var filterUuid: String? = null
    /**
     * Passed to chooseFilters; stays null when the argument is absent.
     */
    private var singleShotItems: List<String>? = null
    var groupUuid: String? = null
    var operator: Boolean = false

    private var adapter: FilterAdapter? = null
    private var binding: FragmentChooseFilterBinding? = null

    /**
     * dpToPx converts 16 dp to pixels for the sheet's peek height.
     */
    override fun getPeekHeight(): Int = dpToPx(16)

    private val viewModel by viewModels<AllFiltersViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChooseFilterBinding.inflate(LayoutInflater.from(requireContext()), container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View) {
        arguments?.let {
            @Suppress("UNCHECKED_CAST")
            singleShotItems = (if (isAtLeast(Build.VERSION_CODES.TIRAMISU)) {
                ExtraArgs.getSingleShotExtra(it)
            } else {
                it.getSerializable("SINGLE_SHOT")
            }) as List<String>?
            ruleUid = it.getString("RULE_UID", "")
            it.getString("RULE_NAME", "")
            extraUuid = it.getString("EXTRA_UUID", "")
            groupUuid = it.getString("GROUP_UUID", "")
            filterUuid = it.getString("FILTER_UUID", "")
            // Defaults to false when EXTRA_OPERATOR is absent.
            operator = it.getBoolean("EXTRA_OPERATOR", false)
        }
        binding!!.header.apply {
            subtitleView.visibility = View.GONE
            titleView.text = getString(R.string.select_filter)
            actionLayout.root.visibility = View.GONE
            closeButton.setOnClickListener { dismiss() }
        }
        binding!!.recyclerView.apply {
            itemAnimationsEnabled = false
            adapter = this@ChooseFilterFragment.adapter
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
        }
        binding!!.divider.visibility = View.GONE
        binding!!.bottomLayout.visibility = View.GONE

        // flowWithLifecycle stops collecting when the view drops below STARTED and resumes on
        // return. distinctUntilChanged then drops a result equal to the previous one, so the list
        // is not rebuilt for nothing. The coroutine ends with the view's lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch {
            (viewModel.chooseFilters(singleShotItems)
                    .flowWithLifecycle(lifecycle = viewLifecycleOwner.lifecycle, minActiveState = Lifecycle.State.STARTED)).distinctUntilChanged().collect {
                onFiltersLoaded(it)
            }
        }
    }

    // Shows the loading indicator
    override fun onLoading() {
        binding!!.loading.loader.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built before the view exists so onViewCreated can attach it; isGrouped is set before any
        // rows arrive.
        adapter = FilterAdapter().apply {
            isGrouped = true
            listener = ChooseFilterListener(this@ChooseFilterFragment)
        }
    }

    /**
     * Loading shows the loader. The stored filters then replace the rows, each group's Title
     * followed by its filters; a failed load only hides the loader.
     */
    private fun onFiltersLoaded(result: LoadResult<*>?) {
        if (result == LoadResult.Loading) {
            onLoading()
            return
        }
        binding!!.loading.loader.visibility = View.GONE
        // A Success whose data is not a List is handled like a failure and leaves the old rows in
        // place.
        val rows = (result as? LoadResult.Success<*>)?.data as? List<*> ?: return
        adapter?.let {
            // The old size is taken before clearing so the removal notice covers every old row.
            // With 3 old rows and 5 new FilterItems, rows 0 to 2 are reported removed, then rows 0
            // to 4 inserted.
            val size = it.items.size
            it.items.clear()
            it.notifyItemRangeRemoved(0, size)
            // Entries that are not FilterItem are dropped, so the inserted count can be smaller
            // than rows.size.
            it.items.addAll(rows.filterIsInstance<FilterItem>())
            it.notifyItemRangeInserted(0, it.items.size)
        }
    }

}
