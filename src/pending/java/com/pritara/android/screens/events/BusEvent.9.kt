package com.pritara.android.screens.events

import com.pritara.android.screens.entities.PersonEntity
import com.pritara.android.screens.entities.PlaylistSearchCount
import com.pritara.android.screens.entities.PrivacySettingEntity
import com.pritara.android.screens.entities.PurposeEntity
import com.pritara.android.screens.enums.WhichMeeting

// Events posted on the bus; each nested type carries its own payload, if any.
sealed class BusEvent {
    data class TitleChanged(val uuid: String?, val title: String) : BusEvent()
    /**
     * recurring and recurringChanged are var, so a receiver can change them after posting. Both
     * take part in equals and hashCode, so a changed event stops equaling an earlier copy.
     */
    data class TypeChanged(val uuid: String?, var recurring : Boolean, val entity : PurposeEntity,
                           val which : WhichMeeting? = null, var recurringChanged: Boolean = false): BusEvent()
    data class TeamUnselected(val teamUuid: String?) : BusEvent()
    /**
     * A single shared instance with no payload. Receivers match it by type alone.
     */
    data object SwipeDown : BusEvent()
    data object SignOut : BusEvent()
    data class ShowSnack(val message: String) : BusEvent()
    data class SkipIntro(val intro: Double) : BusEvent()
    data object SkipToNext : BusEvent()
    data class SubscribersUpdated(val uuid: String?, val subscribers: List<PersonEntity>) : BusEvent()
    data class SnippetPrivacyChanged(val uuid: String?, val privacy: String, val privacySettingEntity: PrivacySettingEntity? = null) : BusEvent()
    data class TabCount(val playlistSearchCount: PlaylistSearchCount? = null) : BusEvent()
    /**
     * ShowUpload() with no argument means show.
     */
    data class ShowUpload(val showHide: Boolean = true) : BusEvent()
}
