/*
 * A search screen that shows recent searches in a list and switches to an empty-state panel when
 * there is nothing to show or something fails. onCreate configures the host's header and menus
 * through bus events and builds the results adapter. onCreateView inflates and binds the layout.
 * onViewCreated reads the type argument, wires pull-to-refresh and the recycler, and requests
 * recent searches. View-model and host callbacks then toggle between the list, the loader and the
 * empty state. All of these reach the views through `binding!!`, so they must run only between
 * onCreateView and onDestroyView.
 */
package com.pritara.android.screens.searches

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.credentials.ToastUtils
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import databinding.FragmentSearchBinding
import bindings.LoaderBinding
import analytics2.AnalyticsEvents
import com.pritara.android.databinding.EmptyStateBinding
import com.pritara.android.R
import com.pritara.android.screens.PritaraActivity
import com.pritara.android.screens.base.BaseFragment
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.events.BusEvent
import app.compat.BuildVersion
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt injects the annotated fields before onCreate, so analytics is ready by onViewCreated.
 */
@AndroidEntryPoint
class SearchFragment : SearchFragmentBase() {

    @Inject lateinit var analytics: AnalyticsEvents

    /**
     * Set only in onCreateView and cleared in onDestroyView, so the fragment does not keep a
     * destroyed view tree alive.
     */
    private var binding: FragmentSearchBinding? = null

    /**
     * Runs before any view exists, so it only sets header, content and progress flags and posts
     * bus events to the host.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseFragment.configureSystemBars(this)
        setHeaderVisible(true)
        setContentVisible(true)
        setProgressVisible(false)
        val title = getString(R.string.title_search)
        (activity as? PritaraActivity)?.setHeaderTitle(title)
        postEvent(BusEvent.HideMenu(false))
        val email = getString(R.string.title_advanced_search)
        postEvent(BusEvent.ShowProfile(true, true, email))
        postEvent(BusEvent.ShowSecondMenu(false, PritaraType.DEFAULT))

        // The adapter belongs to the fragment instance, not its view, so it survives view
        // recreation and is reattached in onViewCreated.
        adapter = SearchResultsAdapter().apply {
            setHasStableIds(true)
            listener = SearchFragmentHandler(this@SearchFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_search, container, false)
        // Each required child view is looked up in turn; the first missing one is reported by name
        var missingId = R.id.loaderLayout
        val loaderView = ViewBindings.findChildViewById<View>(view, R.id.loaderLayout)
        if (loaderView != null) {
            val loaderBinding = LoaderBinding.bind(loaderView)
            missingId = R.id.emptyStateLayout
            val stateView = ViewBindings.findChildViewById<View>(view, R.id.emptyStateLayout)
            if (stateView != null) {
                val stateBinding = EmptyStateBinding.bind(stateView)
                missingId = R.id.recycler
                val recycler = ViewBindings.findChildViewById(view, R.id.recycler) as PritaraRecyclerView?
                if (recycler != null) {
                    missingId = R.id.swipeRefresh
                    val swipeRefresh = ViewBindings.findChildViewById(view, R.id.swipeRefresh) as SwipeRefreshLayout?
                    if (swipeRefresh != null) {
                        // Casts the layout root, so a root that is not a ConstraintLayout fails
                        // here with a ClassCastException.
                        val content = view as ConstraintLayout
                        binding = FragmentSearchBinding(content, loaderBinding, stateBinding, recycler, swipeRefresh)
                        return content
                    }
                }
            }
        }
        // For example, if loaderLayout is found but emptyStateLayout is not, missingId still holds
        // R.id.emptyStateLayout, so the message names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any callback that uses `binding!!` throws until a new view is created.
        binding = null
    }

    /**
     * The delegate creates the view model lazily and scopes it to this fragment, so it outlives
     * view recreation.
     */
    val viewModel by viewModels<SearchViewModel>()

    var adapter: SearchResultsAdapter? = null

    /**
     * Stays CALLS unless the arguments carry a readable EXTRA_TYPE.
     */
    private var type: PritaraType = PritaraType.CALLS

    /**
     * Each time the fragment is shown again, old rows are dropped and recent searches are
     * requested again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            adapter?.clearItems()
            viewModel.recentSearches()
            setHeaderVisible(true)
            setProgressVisible(false)
        }
    }

    /**
     * When the fragment leaves the activity, the host refreshes its upload badge, clears the
     * playlist IDs and handles any pending deep link.
     */
    override fun onDetach() {
        super.onDetach()
        (activity as? PritaraActivity)?.apply {
            updateUploadBadge()
            playlistItemId = null
            playlistId = null
            handlePendingDeepLink()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        analytics.screen("Search")

        arguments?.let {
            // On API 33 and above the typed getSerializable is used; older versions use a cast. A
            // null or mistyped extra falls back to CALLS, while missing arguments leave type
            // unchanged.
            type = (if (BuildVersion.isAtLeast(Build.VERSION_CODES.TIRAMISU)) {
                it.getSerializable("EXTRA_TYPE", PritaraType::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("EXTRA_TYPE") as? PritaraType
            }) ?: PritaraType.CALLS
        }

        (binding!!.d as SwipeRefreshLayout).setOnRefreshListener {
            // A refresh reloads the recent searches.
            viewModel.recentSearches()
        }

        (binding!!.c as PritaraRecyclerView).apply {
            // Item animations are turned off before the adapter is attached.
            itemAnimationsEnabled = false
            adapter = this@SearchFragment.adapter
        }

        flowCollector(this, viewModel)
        // This is the first load; pull-to-refresh and onHiddenChanged repeat the same request.
        viewModel.recentSearches()
    }

    /**
     * Going back shows the loader again and stops any refresh spinner.
     */
    override fun onBackPressedHook() {
        ((binding!!.a as LoaderBinding).root as FrameLayout).visibility = View.VISIBLE
        (binding!!.d as SwipeRefreshLayout).isRefreshing = false
    }

    /**
     * The toast reports the specific message, while the panel shows the generic search-error
     * strings.
     */
    override fun showMessage(message: String) {
        ToastUtils.showToast(requireContext(), message)
        val title = getString(R.string.error_search_error_title)
        val subtitle = getString(R.string.label_error)
        showErrorView(title, subtitle)
    }

    /**
     * Hides the loader and stops the spinner, then appends a loading footer row to the adapter.
     */
    override fun onShown() {
        ((binding!!.a as LoaderBinding).root as FrameLayout).visibility = View.GONE
        (binding!!.d as SwipeRefreshLayout).isRefreshing = false
        adapter?.addLoadingFooter(getString(R.string.label_loading))
    }

    override fun onHidden() {
        val title = getString(R.string.error_search_error_title)
        val subtitle = getString(R.string.label_error)
        showErrorView(title, subtitle)
    }

    /**
     * Retrying hides the loader and posts ClearSession rather than reloading directly.
     */
    override fun onRetryRequested() {
        ((binding!!.a as LoaderBinding).root as FrameLayout).visibility = View.GONE
        postEvent(BusEvent.ClearSession)
    }

    /**
     * Starts by resetting every view to the list state, so the branches below only need to add
     * rows or switch to the empty state.
     */
    override fun onValueChanged(value: Any) {
        ((binding!!.b as EmptyStateBinding).root as RelativeLayout).visibility = View.GONE
        (binding!!.d as SwipeRefreshLayout).visibility = View.VISIBLE
        ((binding!!.a as LoaderBinding).root as FrameLayout).visibility = View.GONE
        (binding!!.d as SwipeRefreshLayout).isRefreshing = false

        // An empty result list clears the old rows and shows the empty state
        if (value is MutableList<*>) {
            // A list of three items is appended to the adapter and the method returns with the
            // list still visible.
            if (value.isNotEmpty()) {
                @Suppress("UNCHECKED_CAST")
                adapter?.addItems(value as List<Any>)
                return
            }
            // A list that is not a MutableList skips this block, so the old rows stay in the
            // adapter while the empty state is shown.
            adapter?.clearItems()
        }
        // Any value that is not a non-empty list shows the recent-searches empty state.
        val title = getString(R.string.label_recent_searches)
        val subtitle = getString(R.string.label_no_searches)
        showErrorView(title, subtitle)
    }

    /**
     * Uses the same title and subtitle as onHidden.
     */
    override fun onNetworkError() {
        val title = getString(R.string.error_search_error_title)
        val subtitle = getString(R.string.label_error)
        showErrorView(title, subtitle)
    }

    /**
     * Shows the empty-state panel, hides the list and loader, stops the spinner, then fills in the
     * given texts. Every caller gets the same search-error image.
     */
    private fun showErrorView(title: String, subtitle: String) {
        ((binding!!.b as EmptyStateBinding).root as RelativeLayout).visibility = View.VISIBLE
        (binding!!.d as SwipeRefreshLayout).visibility = View.GONE
        ((binding!!.a as LoaderBinding).root as FrameLayout).visibility = View.GONE
        (binding!!.d as SwipeRefreshLayout).isRefreshing = false
        ((binding!!.b as EmptyStateBinding).title as TextView).text = title
        ((binding!!.b as EmptyStateBinding).subtitle as TextView).text = subtitle
        ((binding!!.b as EmptyStateBinding).image as ImageView).setImageResource(R.drawable.ic_search_error)
    }
}
