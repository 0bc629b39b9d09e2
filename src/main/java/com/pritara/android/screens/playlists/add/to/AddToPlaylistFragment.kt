/*
 * Hosts the add-to-playlist dialog, which holds a tab strip, a search bar and a container for one
 * AddToFragment list. onCreate builds the tab adapter first. onViewCreated then reads the
 * arguments, wires the listeners and shows the first list. addTabFragment swaps that list whenever
 * AddToPlaylistCallback reports a tab tap. searchJob and the binding are shared with
 * SearchTextWatcher and AddToPlaylistClickListener, so those must only run while the view exists.
 */
package com.pritara.android.screens.playlists.add.to

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentAddToPlaylistBinding
import com.pritara.android.R
import com.pritara.android.screens.entities.PritaraTab
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.enums.TabType
import app.compat.BuildVersion
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.pritara.android.utils.KeyboardUtils
import kotlinx.coroutines.Job
import com.pritara.android.data.DataStore
import app.tabs.TabAdapter
import app.pritara.util.EntityMappers.Companion.buildGatedFeatureText
import androidx.core.os.bundleOf

@AndroidEntryPoint
class AddToPlaylistFragment : AddToHiltDialogFragment() {
    @Inject
    lateinit var dataStore: DataStore

    /**
     * Set in onCreateView and nulled in onDestroyView; outside that window the binding getter
     * throws.
     */
    private var _binding: FragmentAddToPlaylistBinding? = null

    /**
     * These defaults hold only when there are no arguments; otherwise onViewCreated overwrites
     * them.
     */
    var playlistUuid: String? = ""
    var snippetUuid: String? = ""
    var recurring: Boolean = false
    var playFlow: PlayFlow? = PlayFlow.DETAILS
    var pritaraType: PritaraType? = PritaraType.DEFAULT

    private var tabAdapter: TabAdapter? = null

    /**
     * Every new search, or a clear, cancels this job before starting another, so at most one job
     * launched this way is pending.
     */
    var searchJob: Job? = null
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAddToPlaylistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // This stops a pending debounced filter; the keyboard is hidden before super because
        // requireView needs the view.
        searchJob?.cancel()
        KeyboardUtils.hideKeyboard(requireView())
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        arguments?.also { args ->
            playFlow = if (BuildVersion.isAtLeast(33)) {
                args.getSerializable("EXTRA_FLOW", PlayFlow::class.java)
            } else {
                args.getSerializable("EXTRA_FLOW") as? PlayFlow
            }
            pritaraType = if (BuildVersion.isAtLeast(33)) {
                args.getSerializable("PRITARA_TYPE", PritaraType::class.java)
            } else {
                args.getSerializable("PRITARA_TYPE") as? PritaraType
            }
            // A missing key yields an empty string here.
            playlistUuid = args.getString("EXTRA_UUID", "")
            recurring = args.getBoolean("EXTRA_RECURRING", false)
            snippetUuid = args.getString("EXTRA_SNIPPET_UUID", "")
        }
        binding.toolbar.apply {
            title.text = getString(R.string.add_to)
            action.text = getString(R.string.cancel)
            // The title shows only for a blank snippetUuid; a null snippetUuid hides it, because
            // null == true is false.
            title.isVisible = snippetUuid?.isBlank() == true
            // Back uses mode 1 to dismiss, and the title uses mode 2 to open the create-playlist
            // sheet.
            back.setOnClickListener(AddToPlaylistClickListener(this@AddToPlaylistFragment, 1))
            title.setOnClickListener(AddToPlaylistClickListener(this@AddToPlaylistFragment, 2))
        }

        binding.searchBar.apply {
            input.threshold = 1
            input.isCursorVisible = true
            input.showSoftInputOnFocus = true
            input.isFocusableInTouchMode = true
            input.hint = getString(R.string.hint_search)
            input.addTextChangedListener(SearchTextWatcher(this@AddToPlaylistFragment))
            // The end icon uses mode 0 to clear the search.
            inputLayout.setEndIconOnClickListener(
                AddToPlaylistClickListener(this@AddToPlaylistFragment, 0)
            )
        }
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            attachAdapter(tabAdapter)
        }

        // onCreate has already selected TabType.MY, so the first list is the MY tab; if tabAdapter
        // is null, a null type is passed.
        addTabFragment(tabAdapter?.selectedType)

        val gatedFeature = dataStore.gatedFeature
        val hasFeature = gatedFeature?.isFeatureEnabled("playlists") ?: false
        // The banner shows when gatedFeature is null or "playlists" is not enabled for it.
        if (!hasFeature) {
            binding.itemLayout.rootLayout.isVisible = true
            binding.itemLayout.labelText.text = buildGatedFeatureText(
                context = requireContext(),
                featureKey = "playlists",
                plans = dataStore.plans,
                planCode = dataStore.planName,
                featurePlans = dataStore.featurePlans,
                restricted = dataStore.orgSettings?.hasActiveRetiredPaidLicense,
            )
        }
    }

    override fun getPeekHeight(): Int {
        return BuildVersion.dpToPx(16)
    }

    /**
     * Needs the binding, so it is valid only between onCreateView and onDestroyView.
     */
    fun addTabFragment(type: TabType?) {
        val input = binding.searchBar.input
        // Clearing the text fires SearchTextWatcher, which cancels any pending filter meant for
        // the old list.
        input.setText("")
        input.setSelection(0)

        val fragment = AddToFragment().apply {
            arguments = bundleOf(
                Pair("EXTRA_TYPE", type),
                Pair("EXTRA_FLOW", this@AddToPlaylistFragment.playFlow),
                Pair("PRITARA_TYPE", this@AddToPlaylistFragment.pritaraType),
                Pair("EXTRA_UUID", this@AddToPlaylistFragment.playlistUuid),
                Pair("EXTRA_SNIPPET_UUID", this@AddToPlaylistFragment.snippetUuid)
            )
        }
        childFragmentManager.commit {
            // replace swaps out whatever fragment is in R.id.container, so a tab change discards
            // the previous list.
            replace(R.id.container, fragment, AddToFragment::class.java.name)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs before onViewCreated, so the adapter already exists when the recycler attaches
        // it; mode 2 routes tab taps to addTabFragment.
        tabAdapter = TabAdapter(AddToPlaylistCallback(this@AddToPlaylistFragment, 2)).apply {
            setHasStableIds(true)
            val tabs = listOf(
                PritaraTab(getString(R.string.summary_pritara), type = TabType.MY),
                PritaraTab(getString(R.string.teammate), type = TabType.TEAMMATE),
                PritaraTab(getString(R.string.all_), type = TabType.ALL)
            )
            addTabs(tabs)
            selectTab(TabType.MY)
        }
    }
}
