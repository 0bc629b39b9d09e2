package com.pritara.android.screens.meetings.offline

import analytics2.AnalyticsEvents
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.json.decodeDownloadEntity
import app.preferences.PreferenceStore
import com.pritara.android.R
import com.pritara.android.databinding.FragmentOfflineBinding
import com.pritara.android.screens.events.BusEvent
import dagger.hilt.android.AndroidEntryPoint
import dialogs.ConfirmDialog
import kotlinx.coroutines.launch

/**
 * The downloaded meetings and snippets, grouped by day. A row plays its download offline, its
 * menu deletes it, pulling down reloads and the toolbar menu removes every download.
 */
@AndroidEntryPoint
class OfflineFragment : HiltOfflineFragment() {
    lateinit var analytics: AnalyticsEvents
    lateinit var preference: PreferenceStore
    lateinit var offlineDownloader: OfflineDownloader

    var binding: FragmentOfflineBinding? = null
    var adapter: OfflineMeetingsAdapter? = null
    var dialog: ConfirmDialog? = null

    /** The download of a tapped download-complete notification, played once the list is shown. */
    private var notificationData: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notificationData = arguments?.getString("NOTIFICATION_DATA", null)
        adapter = OfflineMeetingsAdapter().apply {
            setHasStableIds(true)
            listener = OfflineFragmentRef(this@OfflineFragment)
        }
        analytics.screen("Offline")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOfflineBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding!!
        binding.contentLayout.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.contentLayout.recyclerView.adapter = adapter
        binding.swipeToRefreshView.setOnRefreshListener(OfflineFragmentMenuListener(this))
        binding.toolbar.inflateMenu(R.menu.offline_menu)
        binding.toolbar.setOnMenuItemClickListener(OfflineFragmentMenuListener(this))
        reload(0L)

        notificationData?.let { data ->
            notificationData = null
            postEvent(BusEvent.PlayOffline(data.decodeDownloadEntity()))
        }
    }

    /** Reads the downloads again after the given delay. */
    fun reload(delay: Long) {
        viewLifecycleOwner.lifecycleScope.launch { loadDownloads(delay) }
    }

    override fun onDestroyView() {
        dialog?.dismiss()
        binding = null
        super.onDestroyView()
    }
}
