/*
 * A dismissible fragment that lists the options of one filter and hands back the picked one.
 * onCreate logs the screen and builds the adapter with a FilterChoiceListener pointing back at
 * this fragment. onCreateView inflates the binding, and onViewCreated then reads the options, ids
 * and title from the arguments, sets up the header and list, and fills the adapter. The public
 * uuid and fieldType fields are read by FilterChoiceListener when a choice is posted.
 * onDestroyView drops the binding and the adapter, so the binding is usable only while the view
 * exists.
 */
package com.pritara.android.screens.meetings.filters.all

import analytics2.AnalyticsEvents
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pritara.android.R
import com.pritara.android.screens.meetings.code.ExtraArgs
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FilterBinding
import javax.inject.Inject
import app.meetings.ActionClickListener
import app.compat.BuildVersion
import com.bumptech.glide.dropLastChar

@AndroidEntryPoint
class AllFiltersFragment2
    : HiltDateFilterBase() {

    // Set in onCreateView and cleared in onDestroyView; both onCreateView and onViewCreated
    // dereference it with !!, so it must not be touched outside that span.
    private var binding: FilterBinding? = null

    private var options: List<FilterItem>? = null

    // These four are public because FilterChoiceListener copies them into the posted event. Each
    // becomes "" when its key is missing, but stays null when there are no arguments at all.
    var extraUuid: String? = null

    var filterUuid: String? = null

    var groupUuid: String? = null

    var fieldType: String? = null

    private var title = ""

    private var selectedValue: String? = null

    @Inject
    lateinit var analytics:
        AnalyticsEvents

    private var adapter: FilterOptionsAdapter? =
        null

    override fun onCreate(
        savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        analytics.screen(
            "SelectFilter")

        adapter = FilterOptionsAdapter(0).apply {
            filterListener =
                FilterChoiceListener(
                    fragment = this@AllFiltersFragment2
                )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?) {

        // On API 33 and above the list is read through ExtraArgs.getDataExtra, and below that
        // through getSerializable. Either way the result is cast to List<FilterItem>? without a
        // check on the element type.
        arguments?.let { bundle ->
            options = (if (BuildVersion
                    .isAtLeast(33))
                    ExtraArgs.getDataExtra(bundle)
                else
                    bundle.getSerializable(
                        "EXTRA_DATA"))
                        as List<FilterItem>?

            extraUuid = bundle.getString(
                "EXTRA_UUID", "")
            filterUuid = bundle.getString(
                "FILTER_UUID", "")
            groupUuid = bundle.getString(
                "GROUP_UUID", "")
            fieldType = bundle.getString(
                "FIELD_TYPE", "")

            // Falls back to the all_filters string when no title is passed.
            title = bundle.getString(
                "EXTRA_TITLE",
                getString(R.string.all_filters))

            selectedValue = bundle.getString(
                "EXTRA_SELECTED",
                null)
        }

        val bindingRef = binding!!
        var actionBarRef =
            bindingRef.filterItem

        actionBarRef.btnTitle
            .visibility = View.GONE

        // The close icon text, passed through dropLastChar, is placed before the title with a
        // space between them.
        actionBarRef.tvHeaderTitle.text = "${
            getString(R.string.icon_close).dropLastChar()
        } $title"
        actionBarRef.btnSave.root
            .visibility = View.GONE

        actionBarRef.btnClose
            .setOnClickListener(
                ActionClickListener(this, 17))

        val rvFilterOptions = bindingRef.rvFilterOptions
        rvFilterOptions.animationEnabled = false
        // The adapter is rebuilt only when onDestroyView has cleared it and the view is created
        // again without a new onCreate. The rebuilt adapter gets a listener that again points back
        // at this fragment.
        adapter = adapter ?: FilterOptionsAdapter(0).apply {
            filterListener =
                FilterChoiceListener(
                    fragment = this@AllFiltersFragment2
                )
        }
        rvFilterOptions.adapter = adapter
        rvFilterOptions.setNestedScrollingEnabled(
            false)
        rvFilterOptions.setHasFixedSize(false)

        bindingRef.rlSearchView
            .visibility = View.GONE

        // Without options the list stays empty. selectedValue is set before addItems, so the
        // adapter already knows the selection when the items arrive.
        options?.let {
            adapter?.selectedValue =
                selectedValue
            adapter?.addItems(it)
        }
    }

    override fun isHideable(): Boolean = true

    override fun isMatchParentHeight(): Boolean {
        return false
    }

    override fun isCanceledOnTouchOutside():
        Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FilterBinding
            .inflate(
                LayoutInflater.from(requireContext()),
                container)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the references to the destroyed view.
        binding = null
        // Also cleared here, so the next onViewCreated builds a fresh adapter.
        adapter = null
    }
}
