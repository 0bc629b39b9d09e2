/*
 * Glide target that, when the bitmap arrives, sets it as the background of the chapter row's
 * preview image. It wraps the bitmap in a BitmapDrawable built with the context's resources.
 */
package com.pritara.android.screens.meetings.details.chapters;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ChapterBitmapTarget extends CustomTarget<Bitmap> {
    public final ChapterViewHolder holder;
    public final Context context;

    public ChapterBitmapTarget(ChapterViewHolder holder, Context context) {
        super();
        this.holder = holder;
        this.context = context;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        ((ImageView) holder.binding.preview)
                .setBackground(new BitmapDrawable(context.getResources(), bitmap));
    }

    /**
     * Nothing is reset when the load is cleared; the preview keeps its last background.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

}
