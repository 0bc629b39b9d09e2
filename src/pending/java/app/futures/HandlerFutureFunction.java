/*
 * Turns an input into a future by building a step object and handing it, through
 * BytesConverter.postToHandler, to the owner's handler. apply branches on mode: mode 0 pairs the
 * MediaCallbackAdapter payload with a Response in a SwitchTask tagged 6, and any other mode wraps
 * the Payload, source and a List in a MediaStep tagged 8. Both branches then wrap the step in a
 * ChainedFunction with owner and source, and post it with a new SettableFuture and Callback(0).
 */
package app.futures;

import android.os.Handler;

import app.dispatch.BytesConverter;
import app.dispatch.ChainedFunction;
import app.dispatch.SwitchTask;
import app.media2.MediaStep;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.List;

/**
 * Runs a step on the owner's handler and exposes its outcome as a future.
 * Mode 0 handles a single {@link Response}; any other mode handles a list.
 */
public final class HandlerFutureFunction implements AsyncFunction {
    /**
     * Only 0 selects the single-response branch; every other value, negative included, falls
     * through to the list branch.
     */
    public final int mode;
    public final Host owner;
    public final Source source;
    public final Object payload;

    public HandlerFutureFunction(
            Host owner,
            Source source,
            Object payload,
            int mode) {
        this.mode = mode;
        this.owner = owner;
        this.source = source;
        this.payload = payload;
    }

    @Override
    public final ListenableFuture apply(Object o) {
        switch (mode) {
            case 0:
                // Both casts are unchecked, so a payload or input of the wrong type throws
                // ClassCastException before anything is posted.
                MediaCallbackAdapter arm =
                        (MediaCallbackAdapter) payload;
                Response stats = (Response) o;
                // This local shadows the field but holds the same reference.
                Host owner = this.owner;
                Handler resonance =
                        owner.handler;
                SwitchTask frame =
                        new SwitchTask(owner,
                                6,
                                arm, stats
                        );
                // Created anew on each call, so concurrent applies never share a future.
                SettableFuture buffered =
                        SettableFuture.create();
                ChainedFunction observed =
                        new ChainedFunction(this.owner, this.source,
                                frame);
                Callback aware =
                        new Callback(0);
                BytesConverter.postToHandler(
                        resonance,
                        new SwitchTask(buffered, observed, aware)
                );
                // The future is not set here; its completion rests on the posted task.
                return buffered;
        }
        // Reached for any mode other than 0, since case 0 always returns.
        Payload trigger =
                (Payload) payload;
        List instant = (List) o;
        Host target =
                owner;
        Handler current =
                target.handler;
        MediaStep mediaStep =
                new MediaStep(
                        target,
                        trigger, this.source, instant,
                        8
                );
        SettableFuture shape =
                SettableFuture.create();
        ChainedFunction sequence =
                new ChainedFunction(owner, this.source, mediaStep);
        Callback instrument =
                new Callback(0);
        BytesConverter.postToHandler(current,
                new SwitchTask(shape, sequence, instrument)
        );
        return shape;
    }
}
