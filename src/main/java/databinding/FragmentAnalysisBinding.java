/*
 * Binds the views of layout fragment_analysis into one object of typed, final references, so
 * callers reach every child without their own lookups. Creation runs through inflate, which
 * inflates the layout and passes its root to bind. bind resolves each child by id through require
 * and wraps the included sub-layouts (loader, empty state and the two speaker bars) in their own
 * binding classes. The first id that cannot be found aborts with a NullPointerException, so any
 * binding that is returned has no null fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout fragment_analysis. */
public final class FragmentAnalysisBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  /**
   * Included layouts are held as their binding objects, each built by that class's bind on the
   * view found under this id, so their children are searched only inside that subtree.
   */
  public final bindings.LoaderBinding loading;
  public final com.pritara.android.databinding.EmptyStateBinding emptyState;
  public final android.widget.LinearLayout topicsGroup;
  public final android.widget.TextView topicsTitle;
  public final com.google.android.material.chip.ChipGroup topics;
  public final android.widget.LinearLayout speakersGroup;
  public final android.widget.TextView speakersTitle;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView speakers;
  public final android.widget.LinearLayout repGroup;
  public final android.widget.TextView repTitle;
  /**
   * repBar and prospectBar share one binding type but are bound against different containers, so
   * ids repeated inside the two bars resolve separately.
   */
  public final layouts.SpeakerBarBinding repBar;
  public final android.widget.LinearLayout prospectGroup;
  public final android.widget.TextView prospectTitle;
  public final layouts.SpeakerBarBinding prospectBar;
  public final android.widget.LinearLayout sentimentGroup;
  public final com.github.mikephil.charting.charts.LineChart sentimentView;

  /**
   * Stores the references as given, with no checks; bind is the path that guarantees they are
   * non-null.
   */
  public FragmentAnalysisBinding(android.widget.LinearLayout root, bindings.LoaderBinding loading, com.pritara.android.databinding.EmptyStateBinding emptyState, android.widget.LinearLayout topicsGroup, android.widget.TextView topicsTitle, com.google.android.material.chip.ChipGroup topics, android.widget.LinearLayout speakersGroup, android.widget.TextView speakersTitle, com.pritara.android.screens.customs.recycler.PritaraRecyclerView speakers, android.widget.LinearLayout repGroup, android.widget.TextView repTitle, layouts.SpeakerBarBinding repBar, android.widget.LinearLayout prospectGroup, android.widget.TextView prospectTitle, layouts.SpeakerBarBinding prospectBar, android.widget.LinearLayout sentimentGroup, com.github.mikephil.charting.charts.LineChart sentimentView) {
    this.root = root;
    this.loading = loading;
    this.emptyState = emptyState;
    this.topicsGroup = topicsGroup;
    this.topicsTitle = topicsTitle;
    this.topics = topics;
    this.speakersGroup = speakersGroup;
    this.speakersTitle = speakersTitle;
    this.speakers = speakers;
    this.repGroup = repGroup;
    this.repTitle = repTitle;
    this.repBar = repBar;
    this.prospectGroup = prospectGroup;
    this.prospectTitle = prospectTitle;
    this.prospectBar = prospectBar;
    this.sentimentGroup = sentimentGroup;
    this.sentimentView = sentimentView;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static FragmentAnalysisBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAnalysisBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  /**
   * Inflates against parent with attach false so parent can still supply layout params, then adds
   * the view itself when asked; parent must be non-null when attachToParent is true, since addView
   * is called on it.
   */
  public static FragmentAnalysisBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing id; for example, without R.id.repBar
   * the earlier views are found, nothing after it is searched and no binding is returned.
   */
  public static FragmentAnalysisBinding bind(View bindRoot) {
    bindings.LoaderBinding loading = bindings.LoaderBinding.bind(require(bindRoot, R.id.loading));
    com.pritara.android.databinding.EmptyStateBinding emptyState = com.pritara.android.databinding.EmptyStateBinding.bind(require(bindRoot, R.id.emptyState));
    android.widget.LinearLayout topicsGroup = require(bindRoot, R.id.topicsGroup);
    android.widget.TextView topicsTitle = require(bindRoot, R.id.topicsTitle);
    com.google.android.material.chip.ChipGroup topics = require(bindRoot, R.id.topics);
    android.widget.LinearLayout speakersGroup = require(bindRoot, R.id.speakersGroup);
    android.widget.TextView speakersTitle = require(bindRoot, R.id.speakersTitle);
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView speakers = require(bindRoot, R.id.speakers);
    android.widget.LinearLayout repGroup = require(bindRoot, R.id.repGroup);
    android.widget.TextView repTitle = require(bindRoot, R.id.repTitle);
    layouts.SpeakerBarBinding repBar = layouts.SpeakerBarBinding.bind(require(bindRoot, R.id.repBar));
    android.widget.LinearLayout prospectGroup = require(bindRoot, R.id.prospectGroup);
    android.widget.TextView prospectTitle = require(bindRoot, R.id.prospectTitle);
    layouts.SpeakerBarBinding prospectBar = layouts.SpeakerBarBinding.bind(require(bindRoot, R.id.prospectBar));
    android.widget.LinearLayout sentimentGroup = require(bindRoot, R.id.sentimentGroup);
    com.github.mikephil.charting.charts.LineChart sentimentView = require(bindRoot, R.id.sentimentView);
    // bindRoot itself is never looked up by id; it must be a LinearLayout, or this cast throws
    // ClassCastException.
    return new FragmentAnalysisBinding((android.widget.LinearLayout) bindRoot, loading, emptyState, topicsGroup, topicsTitle, topics, speakersGroup, speakersTitle, speakers, repGroup, repTitle, repBar, prospectGroup, prospectTitle, prospectBar, sentimentGroup, sentimentView);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    // T is inferred from the caller's variable, so the cast is unchecked: a view of the wrong
    // class passes here and fails with ClassCastException at the caller's assignment.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName yields the full name in the form package:id/entry, used only to build the
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
