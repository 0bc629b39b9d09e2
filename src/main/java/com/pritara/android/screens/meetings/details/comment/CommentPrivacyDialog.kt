/*
 * Shows comment privacy choices in a dialog and reports the choice when the dialog closes.
 * onCreate builds the adapter in comment privacy mode. onViewCreated fills it with four fixed
 * options and preselects the tag passed in the arguments. onDismiss posts a CommentPrivacyChanged
 * event carrying privacyChanged and the selected option's tag. onDestroyView drops the adapter and
 * binding, so a later dismiss event falls back to tag -1.
 */
package com.pritara.android.screens.meetings.details.comment

import androidx.core.content.ContextCompat
import android.content.DialogInterface
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import callbacks.ValueCallback
import com.pritara.android.R
import com.pritara.android.screens.base.BaseDialogFragment
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView
import com.pritara.android.screens.entities.CommentPrivacyEntity
import com.pritara.android.screens.events.BusEvent
import org.greenrobot.eventbus.EventBus
import app.ui.binding.CommentPrivacyBinding
import app.compat.BuildVersion
import com.pritara.android.databinding.HeaderBinding

class CommentPrivacyDialog : BaseDialogFragment() {

    private var binding: CommentPrivacyBinding? = null
    private var adapter: CommentPrivacyAdapter? = null

    /**
     * Reset to false each time the view is created. Being internal, it can be set by other code in
     * the module before dismissal, and its value goes into the dismiss event.
     */
    internal var privacyChanged: Boolean = false
    private var selectedTag: Int? = null

    override fun getPeekHeight(): Int = BuildVersion.dpToPx(16)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stable ids have to be enabled before onViewCreated attaches the adapter to the list.
        adapter = CommentPrivacyAdapter(ValueCallback(this, 10)).apply {
            setHasStableIds(true)
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return CommentPrivacyBinding.inflate(inflater, container).apply {
            binding = this
        }.root as ConstraintLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        EventBus.getDefault().post(
            BusEvent.CommentPrivacyChanged(
                privacyChanged,
                (adapter?.let { it.items[it.selectedIndex] as CommentPrivacyEntity }?.tag ?: -1)
            )
        )
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        privacyChanged =  false
        arguments?.let {
            // A missing key falls back to tag 40, the first option. With no arguments at all,
            // selectedTag stays null, selectByTag never runs, and selectedIndex stays 0, which is
            // that same first option.
            selectedTag = it.getInt("EXTRA_SELECTED", 40)
        }
        (binding!!.header as HeaderBinding).run {
            (headerTag as TextView).visibility = View.GONE
            (headerDiscard as TextView).text = getString(R.string.email_copilot_discard)
            (headerClose as ImageView).setOnClickListener {
                // dismissAllowingStateLoss still leads to onDismiss, so closing with this button
                // also posts the event.
                dismissAllowingStateLoss()
            }
        }
        (binding!!.list as PritaraRecyclerView).run {
            itemAnimationsEnabled = false
            adapter = this@CommentPrivacyDialog.adapter?.let {
                // Tags run 40, 30, 20, 10, from the widest audience to the narrowest. The incoming
                // selectedTag is matched against these values.
                val data = mutableListOf(
                    CommentPrivacyEntity(
                        icon = R.drawable.ic_privacy_lock,
                        tag = 40,
                        privacy = "All members with access",
                        description = "All members with access to this meeting can view this comment and its replies"
                    ),
                    CommentPrivacyEntity(
                        icon = R.drawable.ic_privacy_lock_2,
                        tag = 30,
                        privacy = "Participants & tagged members",
                        description = "Only participants and tagged members can view this comment and its replies"
                    ),
                    CommentPrivacyEntity(
                        icon = R.drawable.ic_privacy_lock_3,
                        tag = 20,
                        privacy = "Tagged members",
                        description = "Only tagged members can view this comment and its replies"
                    ),
                    CommentPrivacyEntity(
                        icon = R.drawable.ic_privacy_only_lock,
                        tag = 10,
                        privacy = "Only me",
                        description = "Only you can view this comment and its replies"
                    )
                )
                val count = it.items.size
                it.items.addAll(data)
                // On a first fill, count is 0, so the arguments are (0, 4) and cover the four new
                // rows.
                it.notifyItemRangeInserted(count, it.items.size)
                // Selection runs after insertion because selectByTag does nothing while items is
                // empty.
                selectedTag?.let { tag ->
                    it.selectByTag(tag)
                }
                it
            }
            // The divider is inset 16dp on the left and right and 8dp above and below. If the
            // drawable cannot be loaded, the decoration keeps its default divider.
            addItemDecoration(DividerItemDecoration(requireContext(), LinearLayoutCompat.VERTICAL).apply {
                ContextCompat.getDrawable(requireContext(), R.drawable.divider_padding)?.let { self ->
                    setDrawable(
                        InsetDrawable(self, BuildVersion.dpToPx(16), BuildVersion.dpToPx(8), BuildVersion.dpToPx(16), BuildVersion.dpToPx(8))
                    )
                }
            })
        }
        ((binding!!.filesAvailability).a as LinearLayoutCompat).visibility = View.GONE
    }
}
