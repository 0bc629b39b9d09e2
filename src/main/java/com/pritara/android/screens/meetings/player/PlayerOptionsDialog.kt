/*
 * Lets the user pick a playback speed from a fixed list. The speed adapter is built once in
 * onCreate with a SpeedSelectionListener, and the binding lives from onCreateView to
 * onDestroyView. onViewCreated reads the isSnippet and isLandscape flags from the arguments, and
 * the listener reads them back along with the injected analytics and dataStore when a speed is
 * chosen.
 */
package com.pritara.android.screens.meetings.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pritara.android.R
import com.pritara.android.screens.base.BaseDialogFragment
import com.pritara.android.screens.meetings.filters.all.FilterOptionsAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FilterBinding
import javax.inject.Inject
import com.pritara.android.data.DataStore
import analytics2.AnalyticsEvents

@AndroidEntryPoint
class PlayerOptionsDialog : HiltSnippetPlayerFragment() {
    private var binding: FilterBinding? = null
    private var speedAdapter: FilterOptionsAdapter? = null

    @Inject
    lateinit var analytics: AnalyticsEvents

    @Inject
    lateinit var dataStore: DataStore

    var isLandscape = false
    var isSnippet = false

    override fun isCanceledOnTouchOutside() = false

    override fun isHideable() = true

    override fun isDraggable() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): View {
        binding = FilterBinding.inflate(LayoutInflater.from(requireContext()), container)
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built in onCreate rather than with the view, so it outlives a view rebuild; the listener
        // holds this dialog to reach its flags and injected fields.
        speedAdapter = FilterOptionsAdapter(0).apply {
            listener = SpeedSelectionListener(this@PlayerOptionsDialog)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments leave both flags false; ActionClickListener passes true for both.
        val bundle = arguments
        if (bundle != null) {
            isSnippet = bundle.getBoolean("/snippets", false)
            isLandscape = bundle.getBoolean("PORT_LAND", false)
        }
        binding!!.apply {
            title.apply {
                crossHelper.visibility = View.GONE
                backContainer.root.visibility = View.VISIBLE
                backTitle.text = getString(R.string.playback_speed)
                // The back arrow is the way out here, since the cross is hidden.
                backButton.setOnClickListener {
                    dismiss()
                }
            }
            recycler.let {
                it.itemAnimationsEnabled = false
                it.setAdapter(speedAdapter)
                it.setHasFixedSize(false)
                it.setNestedScrollingEnabled(false)
            }
            clearButton.visibility = View.GONE
            // The stored speed is set as filterValue before the items are added.
            speedAdapter?.filterValue = dataStore.playbackSpeed
            // Eight fixed speeds from 0.75x to 3.0x, passed as Float so SpeedSelectionListener
            // accepts them.
            val list = listOf(0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f, 2.5f, 3.0f)
            speedAdapter?.addItems(list)
        }
    }
}
