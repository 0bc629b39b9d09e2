package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/** View binding of layout add_participant_empty_state. */
public final class AddParticipantEmptyStateBinding implements ViewBinding {
  public final android.widget.LinearLayout root;
  public final Content content;
  public final Footer footer;
  public final Toolbar toolbar;

  public AddParticipantEmptyStateBinding(android.widget.LinearLayout root, Content content, Footer footer, Toolbar toolbar) {
    this.root = root;
    this.content = content;
    this.footer = footer;
    this.toolbar = toolbar;
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return root;
  }

  public static AddParticipantEmptyStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AddParticipantEmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  public static AddParticipantEmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_participant_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AddParticipantEmptyStateBinding bind(View bindRoot) {
    Content content = Content.bind(require(bindRoot, R.id.content));
    Footer footer = Footer.bind(require(bindRoot, R.id.footer));
    Toolbar toolbar = Toolbar.bind(require(bindRoot, R.id.toolbar));
    return new AddParticipantEmptyStateBinding((android.widget.LinearLayout) bindRoot, content, footer, toolbar);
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

  public static final class Content implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final com.pritara.android.screens.customs.recycler.PritaraRecyclerView rvAttendees;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshView;
    public final EmptyState emptyState;
    public final Loading loading;
    public final Search search;

    public Content(android.widget.LinearLayout root, com.pritara.android.screens.customs.recycler.PritaraRecyclerView rvAttendees, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshView, EmptyState emptyState, Loading loading, Search search) {
      this.root = root;
      this.rvAttendees = rvAttendees;
      this.swipeToRefreshView = swipeToRefreshView;
      this.emptyState = emptyState;
      this.loading = loading;
      this.search = search;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Content bind(View bindRoot) {
      com.pritara.android.screens.customs.recycler.PritaraRecyclerView rvAttendees = require(bindRoot, R.id.rvAttendees);
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshView = require(bindRoot, R.id.swipeToRefreshView);
      EmptyState emptyState = EmptyState.bind(require(bindRoot, R.id.emptyState));
      Loading loading = Loading.bind(require(bindRoot, R.id.loading));
      Search search = Search.bind(require(bindRoot, R.id.search));
      return new Content((android.widget.LinearLayout) bindRoot, rvAttendees, swipeToRefreshView, emptyState, loading, search);
    }

    public static final class EmptyState implements ViewBinding {
      public final android.widget.LinearLayout root;

      public EmptyState(android.widget.LinearLayout root) {
        this.root = root;
      }

      @Override
      public android.widget.LinearLayout getRoot() {
        return root;
      }

      public static EmptyState bind(View bindRoot) {
        return new EmptyState((android.widget.LinearLayout) bindRoot);
      }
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

    public static final class Search implements ViewBinding {
      public final android.widget.LinearLayout root;
      public final android.widget.EditText edSearch;

      public Search(android.widget.LinearLayout root, android.widget.EditText edSearch) {
        this.root = root;
        this.edSearch = edSearch;
      }

      @Override
      public android.widget.LinearLayout getRoot() {
        return root;
      }

      public static Search bind(View bindRoot) {
        android.widget.EditText edSearch = require(bindRoot, R.id.edSearch);
        return new Search((android.widget.LinearLayout) bindRoot, edSearch);
      }
    }
  }

  public static final class Footer implements ViewBinding {
    public final android.widget.LinearLayout root;

    public Footer(android.widget.LinearLayout root) {
      this.root = root;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Footer bind(View bindRoot) {
      return new Footer((android.widget.LinearLayout) bindRoot);
    }
  }

  public static final class Toolbar implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View btnBack;
    public final android.widget.TextView tvTitle;

    public Toolbar(android.widget.LinearLayout root, android.view.View btnBack, android.widget.TextView tvTitle) {
      this.root = root;
      this.btnBack = btnBack;
      this.tvTitle = tvTitle;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
      return root;
    }

    public static Toolbar bind(View bindRoot) {
      android.view.View btnBack = require(bindRoot, R.id.btnBack);
      android.widget.TextView tvTitle = require(bindRoot, R.id.tvTitle);
      return new Toolbar((android.widget.LinearLayout) bindRoot, btnBack, tvTitle);
    }
  }
}
