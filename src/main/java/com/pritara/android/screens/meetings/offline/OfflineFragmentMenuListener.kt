package com.pritara.android.screens.meetings.offline

import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.TextView

import com.pritara.android.R

import dialogs.ConfirmDialog

/**
 * The same class is reused for several roles. c() needs a DownloadItem target, while i() and
 * onMenuItemClick need an OfflineFragment. Any other target throws ClassCastException.
 */
class OfflineFragmentMenuListener(private val target: Any) : androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener, t3.i {

    override fun c(): Map<String, String> =
        mapOf(
            Pair(
                "cookie", ((target as OfflineComponentBuilder) as DownloadItem).entity.cookies
            )
        )

    override fun i() {
        val fragment = target as OfflineFragment
        // Reloads downloads, passing 0L.
        fragment.loadDownloads(0L)
    }

    override fun onMenuItemClick(item: MenuItem) {
        val fragment = target as OfflineFragment
        // Other menu items are ignored.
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
            // Kept on the fragment before showing.
            fragment.dialog = dialog
            dialog.show()
        }
    }
}
