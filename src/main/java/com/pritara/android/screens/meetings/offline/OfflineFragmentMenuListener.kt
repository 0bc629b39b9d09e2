/*
 * Adapts a single object to three callbacks: Glide request headers, toolbar menu clicks and
 * swipe-to-refresh, with the role depending on what target is. getHeaders sends the download
 * entity's cookies as one cookie header. A refresh reloads the fragment with 0L. The
 * pro_duplicated menu item opens a ConfirmDialog built from the removealldownloads layout, with
 * RemoveAllDownloadsCallback as its callback.
 */
package com.pritara.android.screens.meetings.offline

import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.TextView

import com.pritara.android.R

import dialogs.ConfirmDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.load.model.Headers

/**
 * The same class is reused for several roles. getHeaders() needs a DownloadItem target, while
 * onRefresh and onMenuItemClick need an OfflineFragment. Any other target throws
 * ClassCastException.
 */
class OfflineFragmentMenuListener(private val target: Any) : Headers, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Null cookies become an empty cookie value, so the header is always present.
     */
    override fun getHeaders(): Map<String, String> =
        mapOf(
            Pair(
                "cookie", (target as DownloadItem).entity.cookies.orEmpty()
            )
        )

    override fun onRefresh() {
        val fragment = target as OfflineFragment
        fragment.reload(0L)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment = target as OfflineFragment
        // Only pro_duplicated opens the dialog; any other item does nothing here.
        if (item.itemId == R.id.pro_duplicated) {
            val dialogView = LayoutInflater.from(fragment.requireContext())
                .inflate(R.layout.removealldownloads, null)
            dialogView.findViewById<TextView>(R.id.title).text = fragment.getString(R.string.application_dashboard)
            dialogView.findViewById<TextView>(R.id.caption).text = fragment.getString(R.string.retriever_host_archived)
            val context = fragment.requireContext()
            val confirmLabel = fragment.getString(2131886929)
            val cancelLabel = fragment.getString(2131886190)
            val title = fragment.getString(R.string.tool_send_all_portraits)
            val dialog = ConfirmDialog(
                context,
                dialogView,
                false,
                title,
                null,
                cancelLabel,
                confirmLabel,
                RemoveAllDownloadsCallback(fragment)
            )
            // The dialog is stored on the fragment before it is shown, so the fragment holds a
            // reference to the open dialog.
            fragment.dialog = dialog
            dialog.show()
        }
        // Returns true for every item, marking the click as handled even when nothing was done.
        return true
    }
}
