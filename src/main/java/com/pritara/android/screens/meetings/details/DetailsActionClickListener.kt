/*
 * Routes clicks from the meeting details, offline meetings and snippet player screens to one of
 * four actions, chosen by an integer mode that is fixed at construction. The outcome constructor
 * pins mode 0 and the meeting constructor pins mode 1, while the general constructor accepts any
 * mode. onClick casts the untyped owner, target and extra back to the types that mode expects, so
 * a mismatched pairing fails with a ClassCastException only at click time. The four actions open
 * the outcome picker, post playback events with analytics, show a delete popup for a download, or
 * open the visibility dialog from the player.
 */
package com.pritara.android.screens.meetings.details

import androidx.core.content.ContextCompat
import androidx.credentials.ToastUtils
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.appcompat.widget.PopupMenu
import com.pritara.android.R
import com.pritara.android.screens.entities.DownloadEntity
import com.pritara.android.screens.entities.MeetingEntity
import com.pritara.android.screens.entities.OutcomeEntity
import com.pritara.android.screens.entities.PrivacySettingEntity
import com.pritara.android.screens.entities.SnippetEntity
import com.pritara.android.screens.enums.PritaraType
import com.pritara.android.screens.enums.PlayFlow
import com.pritara.android.screens.enums.PurposeOutcome
import com.pritara.android.screens.events.BusEvent
import com.pritara.android.screens.meetings.details.types.TypeFragment
import com.pritara.android.screens.meetings.details.visibility.VisibilityChangeFragment
import com.pritara.android.screens.meetings.offline.DeletePlaylistMenuListener
import com.pritara.android.screens.meetings.offline.OfflineMeetingsAdapter
import com.pritara.android.screens.meetings.player.SnippetPlayerFragment
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import androidx.appcompat.view.ContextThemeWrapper
import java.io.Serializable

class DetailsActionClickListener : View.OnClickListener{

    /**
     * Held as Any because its type differs per mode; each branch of onClick casts it back before
     * use.
     */
    private val owner: Any
    private val target: Any
    /**
     * Nullable and Serializable so it can carry a SnippetEntity, a DownloadEntity or, in mode 0,
     * the uuid String.
     */
    private val extra: Serializable?
    private val flag: Boolean
    private val mode: Int

    constructor(owner: DetailsFragment, target: MeetingEntity, flag: Boolean, extra: SnippetEntity?){
        mode = 1
        this.owner = owner
        this.target = target
        this.flag = flag
        this.extra = extra
    }
    /**
     * Takes the mode directly; any value other than 0, 1 or 2 reaches the else branch, which
     * expects a MeetingEntity owner and a SnippetPlayerFragment target.
     */
    constructor(owner: Any, target: Any, extra: Serializable?, flag: Boolean, mode: Int){
        this.mode = mode
        this.owner = owner
        this.target = target
        this.extra = extra
        this.flag = flag
    }
    constructor(flag: Boolean, owner: DetailsFragment, target: OutcomeEntity, extra: String){
        mode = 0
        this.flag = flag
        this.owner = owner
        this.target = target
        this.extra = extra
    }
    override fun onClick(view: View?) {
        when(mode){
            0 -> {
                val owner = owner as DetailsFragment
                val target = target as OutcomeEntity
                val uuid = extra as String
                // A true flag blocks the outcome picker and passes the not_allowed string to
                // ToastUtils.showToast instead.
                if (flag.not()){
                    val meetingTypeFragment = TypeFragment()
                    meetingTypeFragment.arguments = bundleOf("EXTRA_OUTCOME" to target,
                        "EXTRA_UUID" to uuid,
                        "EXTRA_FLOW" to PritaraType.MEETING,
                        "EXTRA_TYPE" to PurposeOutcome.OUTCOME)
                    meetingTypeFragment.show(owner.parentFragmentManager, TypeFragment::class.java.name)
                }else ToastUtils.showToast(owner.requireContext(), owner.getString(R.string.not_allowed))
            }
            1 -> {
                val owner = owner as DetailsFragment
                val target = target as MeetingEntity
                val extra = extra as SnippetEntity?
                owner.eventBus.post(BusEvent.ResetPlayback)
                owner.eventBus.post(BusEvent.SkipToNext)
                owner.analytics.trackEvent("SKIP_TO_NEXT_SPEAKER", buildJsonObject {
                    put("meeting_id", JsonPrimitive(target.uuid))
                    // snippet_id is added only when flag is true; if extra is null the recorded
                    // value is a JSON null rather than a missing key.
                    if (flag) put("snippet_id", JsonPrimitive(extra?.uuid))
                })
            }
            2 -> {
                val owner = owner as OfflineMeetingsAdapter
                val target = target as ImageView
                val extra = extra as DownloadEntity
                // If the adapter has no listener the click does nothing, since the popup needs the
                // listener's fragment for its context and strings.
                owner.listener?.also { listener ->
                    val fragment = listener.fragment
                    val requestId = extra.requestId
                    // A download without a recording is handed to the delete listener with a
                    // duration of 0.
                    val duration = extra.recording?.totalTime ?: 0L
                    // The popup_menu style is applied through a ContextThemeWrapper because
                    // PopupMenu takes its styling from the context it is given.
                    val wrapper = ContextThemeWrapper(fragment.requireContext(), R.style.popup_menu)
                    val popupMenu = PopupMenu(wrapper, target)
                    popupMenu.menu.add(Menu.NONE, R.id.delete_entry, Menu.NONE, fragment.getString(R.string.delete)).apply {
                        isEnabled = true
                        icon = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_delete_24)
                        // Enabled items keep full alpha 0xFF and disabled ones use 0x6C, the same
                        // rule as the other menus in this package.
                        icon?.alpha = if (isEnabled) 0xFF else 0x6C
                    }
                    popupMenu.setForceShowIcon(true)
                    popupMenu.setOnMenuItemClickListener(DeletePlaylistMenuListener(duration, fragment, requestId, flag))
                    // After the item listener is set, the delete item is found by id and both its
                    // icon and title are repainted in alert_red; getItem returning null is treated
                    // as out of range.
                    for (counter in 0 until popupMenu.menu.size()) {
                        val menuItem = popupMenu.menu.getItem(counter) ?: throw IndexOutOfBoundsException()
                        if (menuItem.itemId == R.id.delete_entry){
                            val color = fragment.requireContext().getColor(R.color.alert_red)
                            ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_delete_24)?.also { drawable ->
                                drawable.setTint(color)
                                menuItem.icon = drawable
                            }
                            menuItem.title = SpannableString(fragment.getString(R.string.delete)).apply {
                                setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                    }
                    popupMenu.show()
                }
            }
            else -> {
                val owner = owner as MeetingEntity
                val player = target as SnippetPlayerFragment
                val snippet = extra as SnippetEntity?
                if (owner.selfMeeting){
                    // binding is asserted non-null, so this branch requires the player's view to
                    // exist; the privacy button's tag becomes null unless it holds a
                    // PrivacySettingEntity.
                    val privacySetting = player.binding!!.details.privacyButton.tag as? PrivacySettingEntity
                    val fragment = VisibilityChangeFragment()
                    // With flag true, the tag is sent as the snippet privacy and the meeting's own
                    // setting as the meeting privacy; with flag false, the snippet privacy is null
                    // and the tag is sent as the meeting privacy.
                    fragment.arguments = bundleOf(
                        "EXTRA_UUID" to owner.uuid,
                        "EXTRA_TYPE" to PlayFlow.DETAILS,
                        "EXTRA_SNIPPET_UUID" to snippet?.uuid,
                        "EXTRA_RECURRING" to owner.recurring,
                        "SNIPPET_PRIVACY" to if (flag) privacySetting else null,
                        "MEETING_PRIVACY" to if (flag) owner.privacySettingEntity else privacySetting)
                    fragment.show(player.parentFragmentManager, VisibilityChangeFragment::class.java.name)
                }else ToastUtils.showToast(player.requireContext(), player.getString(R.string.no_visible))
            }
        }
    }
}
