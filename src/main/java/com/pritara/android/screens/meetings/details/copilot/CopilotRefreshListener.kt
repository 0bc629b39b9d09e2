/*
 * On a swipe-to-refresh, hides the message list, stops the spinner, sets the title to a loading
 * text and asks the view model to reload this entity's messages.
 */
package com.pritara.android.screens.meetings.details.copilot

import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pritara.android.R
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView

class CopilotRefreshListener(private val owner: CopilotBSFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        (owner.binding.recyclerView as PritaraRecyclerView).visibility = View.GONE
        (owner.binding.swipe as SwipeRefreshLayout).isRefreshing = false
        (owner.binding.title as TextView).text = owner.getString(R.string.copilot_continuous_load, owner.getString(R.string.string_refresh))
        owner.viewModel.loadMessages(owner.entityUuid, true)
    }
}
