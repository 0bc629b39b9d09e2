/*
 * Shows a bottom sheet listing operator strings for one filter and marks the current operator.
 * onCreate builds the options adapter with an OperatorChoiceListener. onViewCreated reads the
 * arguments, attaches the adapter and fills it. The listener reads extraUuid and filterUuid back
 * from this fragment when an operator is picked.
 */
package com.pritara.android.screens.meetings.filters.all

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import app.ui.binding.FilterBinding
import com.pritara.android.R
import java.util.ArrayList

@StabilityInferred(parameters = 0)
class OperatorFilterFragment : HiltFilterDialogBase() {

    var extraUuid: String? = null
    var filterUuid: String? = null
    var operator: String? = null

    private var items: ArrayList<String>? = null
    private var adapter: FilterOptionsAdapter? = null
    private var binding: FilterBinding? = null

    override fun isCanceledOnTouchOutside(): Boolean = false
    override fun isHideable(): Boolean = true
    override fun isMatchParentHeight(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FilterBinding.inflate(LayoutInflater.from(requireContext()), container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View) {
        arguments?.let {
            // A missing EXTRA_DATA leaves items null, so no rows are added.
            items = it.getStringArrayList("EXTRA_DATA")
            extraUuid = it.getString("EXTRA_UUID", "")
            filterUuid = it.getString("FILTER_UUID", "")
            // Defaults to an empty string when EXTRA_OPERATOR is absent.
            operator = it.getString("EXTRA_OPERATOR", "")
        }
        binding!!.header.apply {
            subtitleView.visibility = View.GONE
            titleView.text = getString(R.string.select_operator)
            actionLayout.root.visibility = View.GONE
            closeButton.setOnClickListener { dismiss() }
        }
        binding!!.recyclerView.apply {
            itemAnimationsEnabled = false
            adapter = this@OperatorFilterFragment.adapter
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
        }
        binding!!.bottomLayout.visibility = View.GONE
        this.items?.let {
            // Unlike the Boolean sheet, the current operator is always set as the preselected
            // value before the rows are added.
            adapter?.filterValue = operator
            adapter?.addItems(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created in onCreate so it already exists when onViewCreated assigns it to the recycler
        // view.
        adapter = FilterOptionsAdapter(0).apply {
            listener = OperatorChoiceListener(this@OperatorFilterFragment)
        }
    }
}
