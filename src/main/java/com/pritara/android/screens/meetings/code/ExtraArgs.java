/*
 * Static readers that pull typed values out of argument Bundles, and in one case an Intent, by
 * fixed string keys. Each reader passes its expected class to the type-checked getSerializable or
 * getParcelable overload, so it returns null both when the key is absent and when the stored value
 * has another class. Several keys are shared by readers of different types, so a sender and its
 * receiver must agree on both key and type.
 */
package com.pritara.android.screens.meetings.code;

import androidx.media3.exoplayer.offline.DownloadRequest;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pritara.android.domains.models.RuleDetails;
import com.pritara.android.screens.entities.ChapterEntity;
import com.pritara.android.screens.entities.ChatEntity;
import com.pritara.android.screens.entities.DetailsEntity;
import com.pritara.android.screens.entities.OutcomeEntity;
import com.pritara.android.screens.entities.PlaylistContentEntity;
import com.pritara.android.screens.entities.PlaylistEntity;
import com.pritara.android.screens.entities.PrivacySettingEntity;
import com.pritara.android.screens.entities.PurposeEntity;
import com.pritara.android.screens.entities.RecordingEntity;
import com.pritara.android.screens.entities.SchedulerEntity;
import com.pritara.android.screens.entities.ScoreEntity;
import com.pritara.android.screens.entities.SnippetEntity;
import com.pritara.android.screens.enums.ActiveDeactive;
import com.pritara.android.screens.enums.PritaraType;
import com.pritara.android.screens.enums.FilterFlow;
import com.pritara.android.screens.enums.FilterType;
import com.pritara.android.screens.enums.MeetingType;
import com.pritara.android.screens.enums.PlayFlow;
import com.pritara.android.screens.enums.PurposeOutcome;
import com.pritara.android.screens.enums.TeamMember;
import com.pritara.android.screens.enums.WhichMeeting;

import java.io.Serializable;

/**
 * Declared abstract so it cannot be instantiated, and every member is static; the Class-taking
 * Bundle and Intent overloads used here exist from API level 33 on, so these readers run only on
 * that level or later.
 */
public abstract class ExtraArgs {
    @Nullable
    public static FilterType getFilterTypeExtra(@NonNull Bundle args) {
        // EXTRA_TYPE is read by four readers expecting FilterType, MeetingType, PlayFlow or
        // PurposeOutcome; only the one whose class matches the stored value gets a non-null
        // result.
        return args.getSerializable("EXTRA_TYPE", FilterType.class);
    }

    @Nullable
    public static FilterFlow getFilterFlowExtra(@NonNull Bundle args) {
        // "EXTRA_FLOW" is shared with getPritaraTypeExtra, and getPlayFlowExtra reads the same key
        // from an Intent.
        return args.getSerializable("EXTRA_FLOW", FilterFlow.class);
    }

    /**
     * Declared as Serializable though only an ActiveDeactive can come back, so a caller needing
     * the enum must cast.
     */
    @Nullable
    public static Serializable getActiveStatusExtra(@NonNull Bundle args) {
        return args.getSerializable("EXTRA_STATUS", ActiveDeactive.class);
    }

    @Nullable
    public static Serializable getUserExtra(@NonNull Bundle args) {
        // Serializable.class accepts any Serializable under the key, so the caller must check the type
        // itself.
        return args.getSerializable("EXTRA_USER", Serializable.class);
    }

    @Nullable
    public static Serializable getDataExtra(@NonNull Bundle args) {
        // EXTRA_DATA is also read as SchedulerEntity and as RuleDetails; this reader returns the
        // value whatever its Serializable class.
        return args.getSerializable("EXTRA_DATA", Serializable.class);
    }

    @Nullable
    public static Serializable getPritaraTypeExtra(@NonNull Bundle args) {
        return args.getSerializable("EXTRA_FLOW", PritaraType.class);
    }

    /**
     * The only reader that takes an Intent; it reads PlayFlow under EXTRA_FLOW, while
     * getPlayFlowTypeExtra looks for PlayFlow in a Bundle under EXTRA_TYPE.
     */
    @Nullable
    public static Serializable getPlayFlowExtra(@NonNull Intent intent) {
        return intent.getSerializableExtra("EXTRA_FLOW", PlayFlow.class);
    }

    /**
     * EXTRA_ENTITY is shared by six readers (ScoreEntity, ChatEntity, PlaylistEntity,
     * PlaylistContentEntity, SnippetEntity, ChapterEntity); a mismatched reader yields null rather
     * than throwing.
     */
    @Nullable
    public static Serializable getScoreEntityExtra(@NonNull Bundle args) {
        return args.getSerializable("EXTRA_ENTITY", ScoreEntity.class);
    }

    @Nullable
    public static Serializable getMeetingTypeExtra(@NonNull Bundle args) {
        return args.getSerializable("EXTRA_TYPE", MeetingType.class);
    }

    @Nullable
    public static Serializable getSchedulerEntityExtra(@NonNull Bundle args) {
        return args.getSerializable("EXTRA_DATA", SchedulerEntity.class);
    }

    @Nullable
    public static Serializable getChatEntityExtra(@NonNull Bundle args) {
        return args.getSerializable("EXTRA_ENTITY", ChatEntity.class);
    }

    /**
     * DownloadRequest is Parcelable, so this uses getParcelable under the lowercase key
     * download_request; the result is typed Object and must be cast.
     */
    @Nullable
    public static Object getDownloadRequest(@NonNull Bundle args) {
        return args.getParcelable("download_request", DownloadRequest.class);
    }

    @Nullable
    public static Serializable getTopicsExtra(@NonNull Bundle args) {
        return args.getSerializable("EXTRA_TOPICS", Serializable.class);
    }

    @Nullable
    public static Serializable getParticipantsExtra(@NonNull Bundle args) {
        return args.getSerializable("EXTRA_PARTICIPANTS", Serializable.class);
    }

    @Nullable
    public static Serializable getSingleShotExtra(@NonNull Bundle args) {
        // SINGLE_SHOT has no EXTRA_ prefix, so a sender writing EXTRA_SINGLE_SHOT leaves this
        // returning null.
        return args.getSerializable("SINGLE_SHOT", Serializable.class);
    }

    @Nullable
    public static Serializable getPlaylistEntityExtra(@NonNull Bundle args) {
        return args.getSerializable("EXTRA_ENTITY", PlaylistEntity.class);
    }

    @Nullable
    public static Serializable getPlaylistContentExtra(@NonNull Bundle args) {
        return args.getSerializable("EXTRA_ENTITY", PlaylistContentEntity.class);
    }

    @Nullable
    public static Serializable getPlayFlowTypeExtra(@NonNull Bundle args) {
        return args.getSerializable("EXTRA_TYPE", PlayFlow.class);
    }

    @Nullable
    public static Serializable getOfflineRecordingExtra(@NonNull Bundle args) {
        // OFFLINE_ENTITY holds either a RecordingEntity or a DetailsEntity, read by
        // getOfflineDetailsExtra; a bundle can carry only one of them under this key.
        return args.getSerializable("OFFLINE_ENTITY", RecordingEntity.class);
    }

    @Nullable
    public static Serializable getMeetingPrivacyExtra(@NonNull Bundle args) {
        // Meeting and snippet privacy use the same PrivacySettingEntity class under different
        // keys, so one bundle can carry both.
        return args.getSerializable("MEETING_PRIVACY", PrivacySettingEntity.class);
    }

    @Nullable
    public static Serializable getSnippetPrivacyExtra(@NonNull Bundle args) {
        return args.getSerializable("SNIPPET_PRIVACY", PrivacySettingEntity.class);
    }

    @Nullable
    public static Serializable getSnippetEntityExtra(@NonNull Bundle args) {
        return args.getSerializable("EXTRA_ENTITY", SnippetEntity.class);
    }

    @Nullable
    public static Serializable getWhichMeetingExtra(@NonNull Bundle args) {
        return args.getSerializable("WHICH_MEETING", WhichMeeting.class);
    }

    @Nullable
    public static Serializable getPurposeEntityExtra(@NonNull Bundle args) {
        return args.getSerializable("EXTRA_PURPOSE", PurposeEntity.class);
    }

    @Nullable
    public static Serializable getOutcomeEntityExtra(@NonNull Bundle args) {
        return args.getSerializable("EXTRA_OUTCOME", OutcomeEntity.class);
    }

    @Nullable
    public static Serializable getPurposeOutcomeExtra(@NonNull Bundle args) {
        // Purpose and outcome entities have their own keys, while the PurposeOutcome enum comes
        // from the shared EXTRA_TYPE key.
        return args.getSerializable("EXTRA_TYPE", PurposeOutcome.class);
    }

    @Nullable
    public static Serializable getChapterEntityExtra(@NonNull Bundle args) {
        return args.getSerializable("EXTRA_ENTITY", ChapterEntity.class);
    }

    @Nullable
    public static Serializable getTeamMemberExtra(@NonNull Bundle args) {
        // TeamMember is read from EXTRA_NAME, not from a type-specific key.
        return args.getSerializable("EXTRA_NAME", TeamMember.class);
    }

    @Nullable
    public static Serializable getOfflineDetailsExtra(@NonNull Bundle args) {
        return args.getSerializable("OFFLINE_ENTITY", DetailsEntity.class);
    }

    @Nullable
    public static Serializable getRuleDetailsExtra(@NonNull Bundle args) {
        // Typed read of EXTRA_DATA; returns null when the value there is a SchedulerEntity or any
        // class other than RuleDetails.
        return args.getSerializable("EXTRA_DATA", RuleDetails.class);
    }
}
