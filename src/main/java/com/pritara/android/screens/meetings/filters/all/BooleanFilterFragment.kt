/*
 * Shows a bottom sheet listing Boolean choices for one filter, reading its identifiers,
 * preselected value and options from the fragment arguments. onCreate builds the options adapter
 * with a BooleanChoiceListener before any view exists, so onViewCreated can attach it to the list
 * and fill it. The public fields keep the argument values so the listener can read them back from
 * this fragment when a choice is made.
 */
package com.pritara.android.screens.meetings.filters.all

import analytics2.AnalyticsEvents
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import app.ui.binding.FilterBinding
import com.pritara.android.R
import com.pritara.android.screens.meetings.code.ExtraArgs
import javax.inject.Inject
import app.compat.BuildVersion.isAtLeast
import com.bumptech.glide.dropLastChar

@StabilityInferred(parameters = 0)
class BooleanFilterFragment : HiltFilterBase() {

    var extraUuid: String? = null
    var filterUuid: String? = null
    var groupUuid: String? = null
    var fieldType: String? = null
    var selected: Boolean? = null
    var title: String = ""
    @Inject
    lateinit var analytics: AnalyticsEvents
    var hasValue: Boolean? = null

    private var adapter: FilterOptionsAdapter? = null
    private var items: List<Boolean>? = null
    private var binding: FilterBinding? = null

    override fun isMatchParentHeight(): Boolean = false
    override fun isHideable(): Boolean = true
    override fun isCanceledOnTouchOutside(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FilterBinding.inflate(LayoutInflater.from(requireContext()), container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding once the view is destroyed keeps the fragment from holding a dead
        // view; every binding!! access assumes a live view.
        binding = null
    }

    override fun onViewCreated(view: View) {
        val extraArgs = arguments
        if (extraArgs != null) {
            // getBoolean gives false when a key is absent, so a missing HAS_VALUE means nothing is
            // preselected.
            hasValue = extraArgs.getBoolean("HAS_VALUE")
            selected = extraArgs.getBoolean("EXTRA_SELECTED")
            @Suppress("UNCHECKED_CAST")
            items = (if (isAtLeast(Build.VERSION_CODES.TIRAMISU)) {
                ExtraArgs.getDataExtra(extraArgs)
            } else {
                extraArgs.getSerializable("EXTRA_DATA")
            }) as List<Boolean>?
            extraUuid = extraArgs.getString("EXTRA_UUID", "")
            filterUuid = extraArgs.getString("FILTER_UUID", "")
            groupUuid = extraArgs.getString("GROUP_UUID", "")
            fieldType = extraArgs.getString("FIELD_TYPE", "")
            // The select_filter string is used only when EXTRA_TITLE is absent.
            title = extraArgs.getString("EXTRA_TITLE", getString(R.string.select_filter))
        }

        binding!!.header.apply {
            subtitleView.visibility = View.GONE
            // The header is the select_type string with dropLastChar applied, then a space, then
            // title.
            titleView.text = getString(R.string.select_type).dropLastChar() + " " + title
            actionLayout.root.visibility = View.GONE
            closeButton.setOnClickListener { v: View? -> dismiss() }
        }
        binding!!.recyclerView.apply {
            itemAnimationsEnabled = false
            adapter = this@BooleanFilterFragment.adapter
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
        }
        binding!!.bottomLayout.visibility = View.GONE
        this.items?.let {
            // The current value is only preselected when the filter already has one
            if (hasValue == true) adapter?.filterValue = selected
            adapter?.addItems(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        analytics.screen("BooleanFilter")
        // Made here, before onViewCreated runs, so the recycler view gets it on first layout and
        // it is kept across view recreation.
        adapter = FilterOptionsAdapter(0).apply {
            listener = BooleanChoiceListener(this@BooleanFilterFragment)
        }
    }
}
