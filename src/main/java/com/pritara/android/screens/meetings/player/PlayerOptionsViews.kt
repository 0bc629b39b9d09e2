package com.pritara.android.screens.meetings.player

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FilterBinding
import app.ui.binding.HeaderActionBinding
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import headers.SheetHeaderBinding

/*
 * The playback speed dialog inflates the filter sheet (FilterBinding.inflate, layout filter_screen)
 * and reads its parts under its own names: the header as title (its close icon as crossHelper, its
 * back row as backContainer with backButton, its title as backTitle), the option list as recycler
 * and the bottom bar, which a single choice does not need, as clearButton.
 */

val FilterBinding.root: ConstraintLayout
    get() = transformMatrix as ConstraintLayout

val FilterBinding.title: SheetHeaderBinding
    get() = pointBuffer as SheetHeaderBinding

val FilterBinding.recycler: PritaraRecyclerView
    get() = sourceRef as PritaraRecyclerView

val FilterBinding.clearButton: RelativeLayout
    get() = scratchMatrix as RelativeLayout

val SheetHeaderBinding.crossHelper: ImageView
    get() = closeButton

val SheetHeaderBinding.backContainer: HeaderActionBinding
    get() = actionView

val SheetHeaderBinding.backTitle: TextView
    get() = titleText

val SheetHeaderBinding.backButton: View
    get() = actionView.view
