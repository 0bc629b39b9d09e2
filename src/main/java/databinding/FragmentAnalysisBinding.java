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
  public final android.view.View sentimentGroup;
  public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView speakers;
  public final android.view.View speakersGroup;
  public final android.widget.TextView speakersTitle;
  public final android.view.View repGroup;
  public final android.view.View prospectGroup;
  public final android.widget.TextView repTitle;
  public final android.widget.TextView prospectTitle;
  public final com.github.mikephil.charting.charts.LineChart sentimentView;
  public final android.view.View topicsGroup;
  public final com.google.android.material.chip.ChipGroup topics;
  public final android.widget.TextView topicsTitle;
  public final Loading loading;
  public final RepBar repBar;
  public final ProspectBar prospectBar;
  public final EmptyState emptyState;

  public FragmentAnalysisBinding(android.widget.LinearLayout root, android.view.View sentimentGroup, com.pritara.android.screens.customs.recycler.PritaraRecyclerView speakers, android.view.View speakersGroup, android.widget.TextView speakersTitle, android.view.View repGroup, android.view.View prospectGroup, android.widget.TextView repTitle, android.widget.TextView prospectTitle, com.github.mikephil.charting.charts.LineChart sentimentView, android.view.View topicsGroup, com.google.android.material.chip.ChipGroup topics, android.widget.TextView topicsTitle, Loading loading, RepBar repBar, ProspectBar prospectBar, EmptyState emptyState) {
    this.root = root;
    this.sentimentGroup = sentimentGroup;
    this.speakers = speakers;
    this.speakersGroup = speakersGroup;
    this.speakersTitle = speakersTitle;
    this.repGroup = repGroup;
    this.prospectGroup = prospectGroup;
    this.repTitle = repTitle;
    this.prospectTitle = prospectTitle;
    this.sentimentView = sentimentView;
    this.topicsGroup = topicsGroup;
    this.topics = topics;
    this.topicsTitle = topicsTitle;
    this.loading = loading;
    this.repBar = repBar;
    this.prospectBar = prospectBar;
    this.emptyState = emptyState;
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

  public static FragmentAnalysisBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAnalysisBinding bind(View bindRoot) {
    android.view.View sentimentGroup = require(bindRoot, R.id.sentimentGroup);
    com.pritara.android.screens.customs.recycler.PritaraRecyclerView speakers = require(bindRoot, R.id.speakers);
    android.view.View speakersGroup = require(bindRoot, R.id.speakersGroup);
    android.widget.TextView speakersTitle = require(bindRoot, R.id.speakersTitle);
    android.view.View repGroup = require(bindRoot, R.id.repGroup);
    android.view.View prospectGroup = require(bindRoot, R.id.prospectGroup);
    android.widget.TextView repTitle = require(bindRoot, R.id.repTitle);
    android.widget.TextView prospectTitle = require(bindRoot, R.id.prospectTitle);
    com.github.mikephil.charting.charts.LineChart sentimentView = require(bindRoot, R.id.sentimentView);
    android.view.View topicsGroup = require(bindRoot, R.id.topicsGroup);
    com.google.android.material.chip.ChipGroup topics = require(bindRoot, R.id.topics);
    android.widget.TextView topicsTitle = require(bindRoot, R.id.topicsTitle);
    Loading loading = Loading.bind(require(bindRoot, R.id.loading));
    RepBar repBar = RepBar.bind(require(bindRoot, R.id.repBar));
    ProspectBar prospectBar = ProspectBar.bind(require(bindRoot, R.id.prospectBar));
    EmptyState emptyState = EmptyState.bind(require(bindRoot, R.id.emptyState));
    return new FragmentAnalysisBinding((android.widget.LinearLayout) bindRoot, sentimentGroup, speakers, speakersGroup, speakersTitle, repGroup, prospectGroup, repTitle, prospectTitle, sentimentView, topicsGroup, topics, topicsTitle, loading, repBar, prospectBar, emptyState);
  }

  /** The child of rootView with this id; a missing one throws, naming the id. */
  static <T extends View> T require(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  public static final class Loading implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View loader;

    public Loading(android.widget.LinearLayout root, android.view.View loader) {
      this.root = root;
      this.loader = loader;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Loading bind(View bindRoot) {
      android.view.View loader = require(bindRoot, R.id.loader);
      return new Loading((android.widget.LinearLayout) bindRoot, loader);
    }
  }

  public static final class RepBar implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View details;
    public final android.widget.TextView name;
    public final android.widget.TextView talkTime;
    public final com.pritara.android.screens.customs.bar.MeetingBar bar;

    public RepBar(android.widget.LinearLayout root, android.view.View details, android.widget.TextView name, android.widget.TextView talkTime, com.pritara.android.screens.customs.bar.MeetingBar bar) {
      this.root = root;
      this.details = details;
      this.name = name;
      this.talkTime = talkTime;
      this.bar = bar;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static RepBar bind(View bindRoot) {
      android.view.View details = require(bindRoot, R.id.details);
      android.widget.TextView name = require(bindRoot, R.id.name);
      android.widget.TextView talkTime = require(bindRoot, R.id.talkTime);
      com.pritara.android.screens.customs.bar.MeetingBar bar = require(bindRoot, R.id.bar);
      return new RepBar((android.widget.LinearLayout) bindRoot, details, name, talkTime, bar);
    }
  }

  public static final class ProspectBar implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View details;
    public final android.widget.TextView name;
    public final android.widget.TextView talkTime;
    public final com.pritara.android.screens.customs.bar.MeetingBar bar;

    public ProspectBar(android.widget.LinearLayout root, android.view.View details, android.widget.TextView name, android.widget.TextView talkTime, com.pritara.android.screens.customs.bar.MeetingBar bar) {
      this.root = root;
      this.details = details;
      this.name = name;
      this.talkTime = talkTime;
      this.bar = bar;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static ProspectBar bind(View bindRoot) {
      android.view.View details = require(bindRoot, R.id.details);
      android.widget.TextView name = require(bindRoot, R.id.name);
      android.widget.TextView talkTime = require(bindRoot, R.id.talkTime);
      com.pritara.android.screens.customs.bar.MeetingBar bar = require(bindRoot, R.id.bar);
      return new ProspectBar((android.widget.LinearLayout) bindRoot, details, name, talkTime, bar);
    }
  }

  public static final class EmptyState implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View container;
    public final android.widget.ImageView icon;
    public final android.view.View action;
    public final android.widget.TextView message;

    public EmptyState(android.widget.LinearLayout root, android.view.View container, android.widget.ImageView icon, android.view.View action, android.widget.TextView message) {
      this.root = root;
      this.container = container;
      this.icon = icon;
      this.action = action;
      this.message = message;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static EmptyState bind(View bindRoot) {
      android.view.View container = require(bindRoot, R.id.container);
      android.widget.ImageView icon = require(bindRoot, R.id.icon);
      android.view.View action = require(bindRoot, R.id.action);
      android.widget.TextView message = require(bindRoot, R.id.message);
      return new EmptyState((android.widget.LinearLayout) bindRoot, container, icon, action, message);
    }
  }
}
