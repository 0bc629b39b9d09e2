/*
 * A Kotlin Function0 that returns one serializer-building result, chosen by an integer fixed at
 * construction. Each index from 0 to 28 maps to one static factory on an entity class, and any
 * other value goes to the default branch. A caller holds an instance and calls invoke only when it
 * needs the serializer, so the call can be deferred until then. No state is shared between
 * instances.
 */
package app.entities.factory;

import com.pritara.android.screens.entities.FeStages;
import com.pritara.android.screens.entities.FeTeamss;
import com.pritara.android.screens.entities.FeTypes;
import com.pritara.android.screens.entities.FilterEntity;
import com.pritara.android.screens.entities.InsightEntity;
import com.pritara.android.screens.entities.MeetingEntity;
import com.pritara.android.screens.entities.OpeningHoursEntity;
import com.pritara.android.screens.entities.PlaylistEntity;
import com.pritara.android.screens.entities.PrivacySettingEntity;
import com.pritara.android.screens.entities.RecordingEntity;
import com.pritara.android.screens.entities.SchedulerEntity;
import com.pritara.android.screens.entities.ScoreCommentEntity;
import com.pritara.android.screens.entities.ScoreEntity;
import com.pritara.android.screens.entities.SearchFieldEntity;
import com.pritara.android.screens.entities.SentimentEntity;
import com.pritara.android.screens.entities.SentimentRangesEntity;
import com.pritara.android.screens.entities.ShareEntity;
import com.pritara.android.screens.entities.ShareUntil;
import com.pritara.android.screens.entities.SnippetEntity;

import kotlin.jvm.functions.Function0;

public final class EntityInstanceSupplier implements Function0 {
	/**
	 * Selects which factory invoke calls; it is final, so one instance always produces the same
	 * kind of result.
	 */
	public final int index;
	
	public EntityInstanceSupplier(int i) {
		this.index = i;
	}
	
	/**
	 * Does no caching of its own: each call runs the selected factory again and returns what it
	 * returns.
	 */
	@Override
	public final Object invoke() {
		// Any index outside 0 to 28, including a negative or a duplicated caller mistake, falls to
		// default rather than failing; for example, index 29 or -1 both call
		// SnippetEntity.speakersSerializer().
		switch(this.index) {
			case 0:
				return FeStages.createTypeSerializer();
			case 1:
				return FeStages.createStagesSerializer();
			case 2:
				return FeTeamss.childSerializers2();
			case 3:
				return FeTypes.typeChildSerializer();
			case 4:
				return FeTypes.typesChildSerializer();
			case 5:
				return FilterEntity.filterTypeChildSerializer();
			case 6:
				return InsightEntity.speakersSerializer();
			case 7:
				return MeetingEntity.topicsSerializer();
			case 8:
				return MeetingEntity.previousSerializer();
			case 9:
				return MeetingEntity.backgroundSerializer();
			case 10:
				return MeetingEntity.playlistsSerializer();
			case 11:
				return OpeningHoursEntity.daysSerializer();
			case 12:
				return PlaylistEntity.getSubscribersSerializer();
			case 13:
				return PrivacySettingEntity.privacyTeamsSerializer();
			case 14:
				return RecordingEntity.playFlowSerializer();
			case 15:
				return RecordingEntity.meetingTypeSerializer();
			case 16:
				return SchedulerEntity.lockedMapSerializer();
			case 17:
				return SchedulerEntity.inviteeQuestionSerializer();
			case 18:
				return SchedulerEntity.groupMemberSerializer();
			case 19:
				return SchedulerEntity.managedMemberSerializer();
			case 20:
				return ScoreCommentEntity.mentionsSerializer();
			case 21:
				return ScoreCommentEntity.teamMentionsSerializer();
			case 22:
				return ScoreEntity.commentsSerializer();
			case 23:
				return SearchFieldEntity.createFirstChildSerializer();
			case 24:
				return SearchFieldEntity.createSecondChildSerializer();
			case 25:
				return SentimentEntity.createChildSerializers();
			case 26:
				return SentimentRangesEntity.createChildSerializers();
			case 27:
				return ShareEntity.createChildSerializers();
			case 28:
				return ShareUntil.createSerializer();
			// Index 29 is the intended use of this branch, but it also absorbs every out-of-range
			// value, so adding a case above changes nothing for indices already in use.
			default:
				return SnippetEntity.speakersSerializer();
		}
	}
}
