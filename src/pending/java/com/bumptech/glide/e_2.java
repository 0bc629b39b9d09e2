/*
 * ContextWrapper over the application context that keeps the objects passed to its constructor,
 * plus a fixed value of 4 in i. a() returns the supplier's result cast to g_2. The shared static k
 * is an a_2 set to OptionFactories.DEFAULT.
 */
package com.bumptech.glide;

import factory.ValueFactory;
import options.OptionFactories;
import util.LazySupplier;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.media3.exoplayer.hls.l_2;

import java.util.List;

public final class e_2 extends ContextWrapper {
    public static final a_2 k;
    public com.bumptech.glide.request.e_2 j;
    public final com.bumptech.glide.load.engine.bitmap_recycle.f_2 a;
    public final io.sentry.hints.h c;
    public final androidx.work.impl.model.f_2 d;
    public final List e;
    public final androidx.collection.f_2 f;
    public final com.bumptech.glide.load.engine.k_2 g;
    public final l_2 h;
    public final int i;
    public final LazySupplier b;

    static {
        a_2 options = new a_2();
        options.a = OptionFactories.DEFAULT;
        k = options;
    }

    public e_2(Context context, com.bumptech.glide.load.engine.bitmap_recycle.f_2 bitmapPool, ValueFactory valueFactory,
            io.sentry.hints.h hint, androidx.work.impl.model.f_2 workModel, androidx.collection.f_2 collection, List items,
            com.bumptech.glide.load.engine.k_2 engine, l_2 hlsValue) {
        // Wrapping the application context means this object does not hold whichever activity or
        // service context the caller passed in.
        super(context.getApplicationContext());
        this.a = bitmapPool;
        this.c = hint;
        this.d = workModel;
        this.e = items;
        this.f = collection;
        this.g = engine;
        this.h = hlsValue;
        this.i = 4;
        this.b = new LazySupplier(valueFactory);
    }

    public final g_2 a() {
        // A ClassCastException results if the supplier yields anything other than a g_2.
        return (g_2) this.b.get();
    }
}
