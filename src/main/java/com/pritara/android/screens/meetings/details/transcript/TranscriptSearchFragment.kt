/*
 * Provides a keyword search screen over a meeting's transcript items, backed by a
 * MeetingDetailsAdapter that is built once in onCreate from the speaker and transcript string
 * arrays and the store's timeline items. The search box, its end icon, the filter header image and
 * the header close icon all call performSearch. performSearch records every case-insensitive
 * keyword position as a SearchIndex in the adapter, resets the adapter's match cursor, highlights
 * the matches and moves to the next one. onViewCreated reads the arguments: a passed keyword is
 * prefilled and searched, and a positive start time switches to the header view and scrolls.
 */
package com.pritara.android.screens.meetings.details.transcript

import analytics2.AnalyticsEvents
import databinding.FragmentTranscriptSearchBinding
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.credentials.ToastUtils
import androidx.lifecycle.lifecycleScope
import com.pritara.android.R
import com.pritara.android.screens.meetings.details.CommentOptionsSheet
import com.pritara.android.screens.meetings.details.DetailsState
import com.pritara.android.screens.meetings.details.MeetingDetailsAdapter
import com.pritara.android.screens.meetings.details.SearchIndex
import com.pritara.android.screens.meetings.details.TranscriptItem
import com.pritara.android.data.DataStore
import com.pritara.android.utils.KeyboardUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.Locale

/**
 * Hilt injects store and analytics into the fragment; onCreate reads store, so the fields are set
 * before that point.
 */
@AndroidEntryPoint
class TranscriptSearchFragment : HiltTranscriptFragmentBase() {

    var adapter: MeetingDetailsAdapter? = null
    private var startTime: Double? = null
    private var meetingId: String? = null

    @Inject
    lateinit var store: DataStore

    @Inject
    lateinit var analytics: AnalyticsEvents

    /**
     * Not null only between onCreateView and onDestroyView; every binding!! in this class runs
     * inside that window.
     */
    var binding: FragmentTranscriptSearchBinding? = null

    companion object {
        /**
         * Takes the fragment as a parameter, so each listener passes
         * this@TranscriptSearchFragment.
         */
        fun performSearch(fragment: TranscriptSearchFragment) {
            val searchText = fragment.binding!!.filter.descriptionText
            val query = searchText.text.toString()
            // A blank query shows a toast and changes neither the adapter nor analytics.
            if (query.isNotBlank()) {
                KeyboardUtils.hideKeyboard(searchText)

                fragment.adapter?.let { adapter ->
                    val keyword = query.trim()
                    val matches = adapter.matches
                    // With no items, nothing is searched, but the analytics event below is still
                    // sent.
                    if (adapter.items.size > 0) {
                        adapter.searchQuery = keyword
                        // The old matches and the three cursor fields are cleared first, so no
                        // position from a previous query carries over.
                        matches.clear()
                        adapter.currentMatchIndex = -1
                        adapter.currentMatchItemIndex = -1
                        adapter.currentMatchOffset = -1
                        if (keyword.isNotBlank()) {
                            adapter.items.forEachIndexed { index, item ->
                                if (item is TranscriptItem) {
                                    // Only TranscriptItem rows are searched; other DetailsState
                                    // rows keep their indices but never add a match.
                                    val transcript = item.entity.transcript
                                    if (transcript.contains(keyword, ignoreCase = true)) {
                                        // Collect every case-insensitive occurrence of the keyword in this transcript
                                        val positions = ArrayList<Int>()
                                        val lowerKeyword = keyword.lowercase(Locale.getDefault())
                                        val lowerTranscript = transcript.lowercase(Locale.getDefault())
                                        var start = lowerTranscript.indexOf(lowerKeyword)
                                        while (start != -1) {
                                            positions.add(start)
                                            // Restarting at start + 1 also finds overlapping hits.
                                            // For keyword "an" in "Banana", the lowercased text
                                            // gives 1, then 3, then -1, so SearchIndex(index, 1)
                                            // and SearchIndex(index, 3) are added.
                                            start = lowerTranscript.indexOf(lowerKeyword, start + 1)
                                        }
                                        for (position in positions) {
                                            matches.add(SearchIndex(index, position))
                                        }
                                    }
                                }
                            }
                            adapter.textHighlighter.highlight(keyword, adapter.searchMatcher, -1)
                            // Runs after the full match list is built, so it sees every match for
                            // the new keyword.
                            adapter.moveToNextMatch()
                        }
                    }
                }

                // Sent for every non-blank query, even with no adapter or no hits; meeting_id is
                // null if no arguments were given.
                fragment.analytics.trackEvent(
                    "MEETING_TRANSCRIPT_SEARCH", buildJsonObject {
                        put("meeting_id", fragment.meetingId)
                    })
            } else {
                ToastUtils.showToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.enter_a_search_keyword),
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentTranscriptSearchBinding.inflate(
            inflater, container, false
        )
        // Safe here because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the keyboard before binding is cleared.
        KeyboardUtils.hideKeyboard(requireActivity())
        // Dropping the binding lets the old view hierarchy be freed, while the adapter, created in
        // onCreate, lives on across view recreation.
        binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val speakerNames = resources.getStringArray(R.array.speaker_names).toList()
        val transcripts = resources.getStringArray(R.array.transcripts).toList()
        // Created here rather than in onCreateView, so a recreated view reattaches the same
        // adapter with its matches intact.
        adapter = MeetingDetailsAdapter().apply {
            setHasStableIds(true)
            addOddEvenLists(speakerNames, transcripts)
            callbacks = CommentOptionsSheet(this@TranscriptSearchFragment)
        }
        // Items are loaded once with the adapter, before the arguments are read, so a keyword
        // passed in can be highlighted against them.
        @Suppress("UNCHECKED_CAST")
        adapter?.addItems(store.timelineItems as List<DetailsState>)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.header.apply {
            rootLayout.visibility = View.GONE
            hintText.visibility = View.GONE
            emptyText.text = getString(R.string.search_empty_msg)

            closeIcon.setOnClickListener {
                performSearch(this@TranscriptSearchFragment)
            }
        }
        binding!!.filter.iconImage.setEndIconOnClickListener {
            performSearch(this@TranscriptSearchFragment)
        }

        binding!!.filter.descriptionText.apply {
            hint = getString(R.string.type_a_keyword)
            setImeActionLabel(getString(R.string.search), EditorInfo.IME_ACTION_SEARCH)
            // This triggers on the search or next IME action, or on an Enter key-down. With a null
            // keyEvent both key checks are false. Returning true consumes the action.
            setOnEditorActionListener { textView, actionId, keyEvent ->
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_NEXT) || ((keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER) and (keyEvent?.action == KeyEvent.ACTION_DOWN))) {
                    performSearch(this@TranscriptSearchFragment)
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }

        binding!!.filter.headerImage.setOnClickListener {
            performSearch(this@TranscriptSearchFragment)
        }

        binding!!.recycler.apply {
            // Item animations are off for this list.
            itemAnimationsEnabled = false
            this.adapter = this@TranscriptSearchFragment.adapter
        }

        // With no arguments, meetingId and startTime stay null and no prefill or scroll happens.
        arguments?.let { receivedArguments ->
            meetingId = receivedArguments.getString("EXTRA_UUID", "")
            startTime = receivedArguments.getDouble("START_TIME", 0.0)
            // A non-blank keyword is trimmed, placed in the box with the cursor at its end, the
            // end icon is activated and tinted, and the search is launched.
            receivedArguments.getString("EXTRA_KEYWORD", "")
                ?.let {
                    if (it.isNotBlank()) {
                        binding!!.filter.descriptionText.requestFocus()
                        binding!!.filter.descriptionText.setText(it.trim())
                        binding!!.filter.iconImage.setEndIconActivated(true)
                        binding!!.filter.descriptionText.setSelection(it.trim().length)
                        binding!!.filter.iconImage.setEndIconTintList(ColorStateList.valueOf(
                            requireContext().getColor(R.color.dark_300)
                        ))

                        // Launched in the view lifecycle scope, so it is cancelled with the view.
                        viewLifecycleOwner.lifecycleScope.launch {
                            performSearchAfterDelay(this@TranscriptSearchFragment)
                        }
                    }
                }

            startTime?.let {
                // A start time of 0.0, the default, leaves the filter bar showing. Any positive
                // value hides the filter bar, shows the header and launches
                // scrollToMatchAfterDelay with that time.
                if (it > 0.0) {
                    binding!!.filter.rootLayout.visibility = View.GONE
                    binding!!.header.rootLayout.visibility = View.VISIBLE

                    // This uses the fragment's lifecycleScope, unlike the keyword search above,
                    // which uses the view's.
                    lifecycleScope.launch {
                        scrollToMatchAfterDelay(this@TranscriptSearchFragment, it)
                    }
                }
            }
        }
    }

}
