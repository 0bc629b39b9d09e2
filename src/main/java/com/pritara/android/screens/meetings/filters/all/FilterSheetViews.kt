package com.pritara.android.screens.meetings.filters.all

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FilterBinding
import app.ui.binding.HeaderActionBinding
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import headers.SheetHeaderBinding

/*
 * The option sheets (boolean, operator, select-one and multi-select) all inflate the filter sheet
 * through FilterBinding.inflate (layout filter_screen), and read its parts under their own names:
 * the root, the sheet header, the option list and the bottom bar (which the single-choice sheets
 * hide), as FilterBinding's inflate fills its slots.
 */

val FilterBinding.root: ConstraintLayout
    get() = transformMatrix as ConstraintLayout

val FilterBinding.header: SheetHeaderBinding
    get() = pointBuffer as SheetHeaderBinding

val FilterBinding.filterItem: SheetHeaderBinding
    get() = header

val FilterBinding.recyclerView: PritaraRecyclerView
    get() = sourceRef as PritaraRecyclerView

val FilterBinding.rvFilterOptions: PritaraRecyclerView
    get() = recyclerView

val FilterBinding.bottomLayout: RelativeLayout
    get() = scratchMatrix as RelativeLayout

val FilterBinding.rlSearchView: RelativeLayout
    get() = bottomLayout

val SheetHeaderBinding.subtitleView: TextView
    get() = subtitleText

val SheetHeaderBinding.btnTitle: TextView
    get() = subtitleText

val SheetHeaderBinding.titleView: TextView
    get() = titleText

val SheetHeaderBinding.tvHeaderTitle: TextView
    get() = titleText

val SheetHeaderBinding.actionLayout: HeaderActionBinding
    get() = actionView

val SheetHeaderBinding.btnSave: HeaderActionBinding
    get() = actionView

val SheetHeaderBinding.btnClose: ImageView
    get() = closeButton

/** The list's animation flag ([PritaraRecyclerView.itemAnimationsEnabled]) as the select-one sheet sets it. */
var PritaraRecyclerView.animationEnabled: Boolean
    get() = itemAnimationsEnabled
    set(value) {
        itemAnimationsEnabled = value
    }
