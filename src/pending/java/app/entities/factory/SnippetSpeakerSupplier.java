/*
 * Works like a second table of the same kind: a Function0 whose invoke calls one of eleven static
 * factories, picked by the final index set in the constructor. Indices 0 to 9 go to SnippetEntity,
 * SpeakerEntity, TranscriptEntity and VisibilityEntity factories. Index 10, and any other value,
 * negative ones included, reach the default branch, which returns CharDirectionality.a(). Invoke
 * keeps no cache, so each call runs the factory again.
 */
package app.entities.factory;

import com.pritara.android.screens.entities.SnippetEntity;
import com.pritara.android.screens.entities.SpeakerEntity;
import com.pritara.android.screens.entities.TranscriptEntity;
import com.pritara.android.screens.entities.VisibilityEntity;

import kotlin.jvm.functions.Function0;
import kotlin.text.CharDirectionality;

public final class SnippetSpeakerSupplier implements Function0 {
	public final int index;
	
	public SnippetSpeakerSupplier(int i) {
		this.index = i;
	}
	
	@Override
	public final Object invoke() {
		switch(this.index) {
			case 0:
				return SnippetEntity.topicsSerializer();
			case 1:
				return SnippetEntity.playlistsSerializer();
			case 2:
				return SnippetEntity.transcriptsSerializer();
			case 3:
				return SnippetEntity.speakerSegmentSerializer();
			case 4:
				return SpeakerEntity.createDoubleListSerializer();
			case 5:
				return SpeakerEntity.createDoubleListSerializerC();
			case 6:
				return SpeakerEntity.createDoubleListSerializerB();
			case 7:
				return SpeakerEntity.createSpeakerEntityListSerializer();
			case 8:
				return TranscriptEntity.timestampsSerializer();
			case 9:
				return VisibilityEntity.privacyTeamsSerializer();
			default:
				return CharDirectionality.a();
		}
	}
}
