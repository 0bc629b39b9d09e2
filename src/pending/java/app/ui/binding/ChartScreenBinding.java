/*
 * Holds the views of a chart screen, set only through the constructor, which copies each argument
 * into the final field of the same name. Group fields sit beside text for the first, second, list
 * and filter areas and beside the LineChart for the chart area. A ConstraintLayout Group applies
 * visibility to all the views it references. Nested bindings stand in for some areas instead of
 * plain views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.ui.CopilotBinding;
import app.ui.state.EmptyStateBinding;

import com.pritara.android.screens.customs.recycler.PritaraRecyclerView;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.chip.ChipGroup;

public final class ChartScreenBinding {
  public final androidx.work.impl.model.l_2 header;

  public final View bottomPanel;

  /**
   * A nested binding object, not a view; the same CopilotBinding type is used for secondCopilot.
   */
  public final CopilotBinding firstCopilot;

  public final Group firstGroup;

  public final TextView firstTv;

  public final CopilotBinding secondCopilot;

  public final Group secondGroup;

  public final TextView secondTv;

  /**
   * Also a nested binding rather than a view, so callers reach its own fields to change the empty
   * state.
   */
  public final EmptyStateBinding emptyState;

  /**
   * Pairs with lineChart instead of a TextView, unlike the other Group fields.
   */
  public final Group chartGroup;

  public final LineChart lineChart;

  public final PritaraRecyclerView recyclerView;

  public final Group listGroup;

  public final TextView listTv;

  public final ChipGroup chipGroup;

  public final Group filterGroup;

  public final TextView filterTv;

  public ChartScreenBinding(final ConstraintLayout rootView,
      final androidx.work.impl.model.l_2 header, final View bottomPanel,
      final CopilotBinding firstCopilot, final Group firstGroup, final TextView firstTv,
      final CopilotBinding secondCopilot, final Group secondGroup, final TextView secondTv,
      final EmptyStateBinding emptyState, final Group chartGroup, final LineChart lineChart,
      final PritaraRecyclerView recyclerView, final Group listGroup, final TextView listTv,
      final ChipGroup chipGroup, final Group filterGroup, final TextView filterTv) {
    this.header = header;
    this.bottomPanel = bottomPanel;
    this.firstCopilot = firstCopilot;
    this.firstGroup = firstGroup;
    this.firstTv = firstTv;
    this.secondCopilot = secondCopilot;
    this.secondGroup = secondGroup;
    this.secondTv = secondTv;
    this.emptyState = emptyState;
    this.chartGroup = chartGroup;
    this.lineChart = lineChart;
    this.recyclerView = recyclerView;
    this.listGroup = listGroup;
    this.listTv = listTv;
    this.chipGroup = chipGroup;
    this.filterGroup = filterGroup;
    this.filterTv = filterTv;
  }
}
