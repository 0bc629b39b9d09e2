/*
 * Shows a bottom sheet of options where several can be selected, backed by a FilterOptionsAdapter
 * in multi-select mode. onCreate builds that adapter with empty items, an empty selection list and
 * a listener, before onViewCreated attaches it to the recycler. onViewCreated then reads the
 * options, the preselected ids and the filter ids from the arguments and wires the header and
 * buttons. Last, it hands the options to updateChoiceAdapter, which copies the preselected ids
 * into the adapter's selection and appends the options.
 */
package com.pritara.android.screens.meetings.filters.all

import analytics2.AnalyticsEvents
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FilterBinding
import app.ui.binding.HeaderActionBinding
import com.pritara.android.R
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.meetings.code.ExtraArgs
import com.google.android.material.button.MaterialButton
import app.compat.BuildVersion
import headers.SheetHeaderBinding
import com.bumptech.glide.dropLastChar

class MultiSelectFilterFragment : HiltFilterListBase() {

    var binding: FilterBinding? = null
    @JvmField
    var items: List<Any>? = null
    var title: String = ""
    /**
     * Ids that start out selected; null or empty leaves the adapter's selection empty.
     */
    var selectedIds: ArrayList<String>? = null
    lateinit var analytics: AnalyticsEvents
    @JvmField
    var extraUuid: String? = null
    @JvmField
    var filterUuid: String? = null
    @JvmField
    var groupUuid: String? = null
    @JvmField
    var fieldType: String? = null

    @JvmField
    var adapter: FilterOptionsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        val binding = FilterBinding.inflate(LayoutInflater.from(requireContext()), group)
        this.binding = binding
        return binding.root as ConstraintLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The if expression's result goes into items through also: ExtraArgs.getDataExtra on API
        // 33 and above, or the EXTRA_DATA serializable below that.
        arguments?.let { it ->
            if (BuildVersion.isAtLeast(33)) {
                ExtraArgs.getDataExtra(it)
            } else {
                it.getSerializable("EXTRA_DATA")
            }.also { items = it as List<Any>? }
            selectedIds = it.getStringArrayList("EXTRA_SELECTED")
            // Absent string keys fall back to empty strings, and the title falls back to the
            // keywords string.
            extraUuid =  it.getString("EXTRA_UUID", "")
            filterUuid = it.getString("FILTER_UUID", "")
            groupUuid = it.getString("GROUP_UUID", "")
            fieldType = it.getString("FIELD_TYPE", "")
            title = it.getString("EXTRA_TITLE", getString(R.string.keywords))
        }
        val headerTitle = "${getString(R.string.filter_by).dropLastChar()} $title"
        val header = binding!!.pointBuffer as SheetHeaderBinding
        (header.subtitleText as TextView).visibility = View.GONE
        (header.titleText as TextView).text = headerTitle
        (header.actionView as HeaderActionBinding).view.visibility = View.GONE
        (header.closeButton as ImageView).setOnClickListener(MultiSelectConfirmListener(this@MultiSelectFilterFragment, 0))

        (binding!!.sourceRef as PritaraRecyclerView).apply {
            this.itemAnimationsEnabled = false
            this.setAdapter(this@MultiSelectFilterFragment.adapter)
            this.setHasFixedSize(false)
            this.isNestedScrollingEnabled = false
        }
        (binding!!.translateMatrix as MaterialButton).isEnabled = false
        (binding!!.tempMatrix as TextView).visibility = View.GONE
        (binding!!.translateMatrix as MaterialButton).setOnClickListener(MultiSelectConfirmListener(this@MultiSelectFilterFragment, 1))
        (binding!!.viewData as MaterialButton).setOnClickListener(MultiSelectConfirmListener(this@MultiSelectFilterFragment, 2))
        updateChoiceAdapter(items)
    }


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        analytics.screen("MultiSelectFilter")
        adapter = FilterOptionsAdapter(1).apply {
            this.items = ArrayList()
            // An ArrayList of chosen values; the adapter's toggle rows test it with contains.
            this.filterValue = ArrayList<String>()
            this.listener = androidx.media3.exoplayer.hls.SelectionListener(this@MultiSelectFilterFragment, 13)
        }
    }

    /**
     * Null newItems leaves both the selection and the rows untouched. Otherwise the selection is
     * emptied and refilled from selectedIds, and newItems are appended after any rows already
     * present. For example, with selectedIds [x, y], the options whose value is x or y show their
     * check.
     */
    private fun updateChoiceAdapter(newItems: List<Any>?) {
        if (newItems != null) {
            adapter?.apply {
                // Restore selection
                val selected = filterValue as ArrayList<String>
                selected.clear()
                if (selectedIds != null && selectedIds!!.isNotEmpty()) {
                    selected.addAll(selectedIds!!)
                }
            }
            adapter?.addItems(newItems)
        }
    }

    override fun isMatchParentHeight() = false

    override fun isHideable() = true

    override fun isCanceledOnTouchOutside() = false
}
