/*
 * Glide target for a thumbnail sprite sheet. When the sheet loads, it passes the bitmap to the
 * fragment's chapter adapter and fills chapterCoordinates with the x and y pixel offset of each
 * tile, keyed by tile index in row-major order. Tile size comes from the data store, defaulting to
 * 160 by 90.
 */
package com.pritara.android.screens.meetings.details.chapters;

import app.meetings.ChapterAdapter;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import android.graphics.drawable.Drawable;

import kotlin.collections.CollectionsKt;

public final class ChapterThumbnailTarget extends CustomTarget<Bitmap> {
    public final ChaptersFragment fragment;

    // Splits the sprite sheet into a grid and records each thumbnail's offset by index
    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        ChapterAdapter adapter = this.fragment.adapter;
        if (adapter != null) {
            adapter.spriteBitmap = bitmap;
        }
        Integer spriteWidth = this.fragment.getDataStore().thumbnailWidth;
        // A thumbnail width or height of 0 from the data store makes the integer divisions below
        // throw ArithmeticException.
        int intValue = spriteWidth != null ? spriteWidth: 160;
        Integer spriteHeight = this.fragment.getDataStore().thumbnailHeight;
        int intValue2 = spriteHeight != null ? spriteHeight: 90;
        // Both divisions are integer divisions, so partial tiles are dropped. An 850 by 450 sheet
        // at 160 by 90 gives 5 columns, 5 rows and last = 24.
        double d = width / intValue;
        double floor = Math.floor(d * (height / intValue2));
        double floor2 = Math.floor(d);
        // A sheet narrower or shorter than one tile gives 0 tiles and last = -1, so the loop is
        // skipped; this also keeps the column count used as a divisor above zero.
        int last = (int) floor - 1;
        if (last >= 0) {
            int index = 0;
            while (true) {
                ChaptersFragment chaptersFragment = this.fragment;
                // Row is floor(index / columns), x is (index % columns) * tile width and y is row
                // * tile height. A 480 by 180 sheet has 3 columns, so index 4 lands at (160, 90).
                double floor3 = Math.floor(((double) index) / floor2);
                chaptersFragment.chapterCoordinates.put(Integer.valueOf(index),
                        CollectionsKt.listOf(new Double[]{Double.valueOf(
                                (((double) index) % floor2) * ((double) intValue)),
                                Double.valueOf(floor3 * ((double) intValue2))}));
                if (index == last) {
                    break;
                }
                index++;
            }
        }

    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    public ChapterThumbnailTarget(ChaptersFragment chaptersFragment) {
        this.fragment = chaptersFragment;
    }
}
