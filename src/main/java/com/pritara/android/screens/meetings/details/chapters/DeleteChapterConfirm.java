package com.pritara.android.screens.meetings.details.chapters;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;

import com.pritara.android.screens.entities.ChapterEntity;


/**
 * Confirmation result handler for deleting one chapter.
 */
public final class DeleteChapterConfirm implements kotlin.jvm.functions.Function1 {
    public final ChaptersFragment fragment;
    public final int position;
    public final ChapterEntity chapter;

    public DeleteChapterConfirm(int position, ChapterEntity chapter, ChaptersFragment chaptersFragment) {
        this.fragment = chaptersFragment;
        this.position = position;
        this.chapter = chapter;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only a true answer starts the delete. Any other answer just returns Unit.
        if (((Boolean) obj).booleanValue()) {
            ChaptersFragment chaptersFragment = this.fragment;
            ChaptersViewModel viewModel = (ChaptersViewModel) chaptersFragment.viewModelDelegate.getValue();
            String meetingId = chaptersFragment.meetingId;
            String uuid = this.chapter.getUuid();
            // The delete runs in the view model's scope with the meeting id, chapter uuid and row
            // position.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChaptersViewModel$deleteChapter$1(viewModel, meetingId, uuid, this.position, null));
        }
        return Unit.INSTANCE;
    }
}
