/*
 * Callback contract through which details rows report events to their host: comment, item and
 * transcript actions, seeking, snippet selection and dismissal. ActionClickListener gets an
 * implementation from the adapter and calls onDismiss on it.
 */
package com.pritara.android.screens.meetings.details;

import android.view.View;

import com.pritara.android.screens.entities.CommentEntity;
import com.pritara.android.screens.entities.SnippetEntity;
import com.pritara.android.screens.entities.TranscriptEntity;

public interface DetailsCallbacks {

    void onCommentAction(View view, int position, boolean selected, String text, CommentEntity commentEntity);

    void onDismiss();

    void onItemAction(Integer position, View view);

    void onSeek(int position, int offset);

    void onSnippetSelected(SnippetEntity snippetEntity);

    void onTranscriptAction(Integer position, View view, TranscriptEntity transcriptEntity);
}
