/*
 * Callback run with the user's confirmation of a chapter deletion. When it receives Boolean true
 * it asks the fragment's view model to delete the chapter by meeting id, chapter uuid and list
 * position; false does nothing. It returns Unit in both cases.
 */
package com.pritara.android.screens.meetings.details.chapters;

import kotlin.Unit;

import com.pritara.android.screens.entities.ChapterEntity;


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
        // A null or non-Boolean argument throws here, from unboxing or the cast.
        if (((Boolean) obj).booleanValue()) {
            ChaptersFragment chaptersFragment = this.fragment;
            ChaptersViewModel viewModel = chaptersFragment.getViewModel();
            String meetingId = chaptersFragment.getMeetingId();
            String uuid = this.chapter.getUuid();
            // A null uuid is sent as an empty string, so deleteChapter never gets null.
            viewModel.deleteChapter(meetingId, uuid == null ? "" : uuid, this.position);
        }
        return Unit.INSTANCE;
    }
}
