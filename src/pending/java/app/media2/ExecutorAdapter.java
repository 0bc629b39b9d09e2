/*
 * Adapts several thread targets to Executor: kind decides how target is read and where execute
 * sends the runnable. Kind 0 posts to an Android Handler. Kinds 1 to 3 pass the handler of a
 * callback, controller or session host to BytesConverter.runOn, and any other kind treats target
 * as a Choreographer.
 */
package app.media2;

import app.dispatch.BytesConverter;

import app.futures.CallbackHost;
import app.futures.ControllerHost;
import app.futures.SessionHost;

import android.os.Handler;
import android.view.Choreographer;

import androidx.compose.ui.text.input.TextInputServiceAndroid_androidKt;

import java.util.concurrent.Executor;

public final class ExecutorAdapter implements Executor {
    public final int kind;
    /**
     * Its runtime type must match kind, because execute casts without checking; a mismatch throws
     * ClassCastException on the first execute call.
     */
    public final Object target;

    public ExecutorAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (kind) {
            case 0:
                ((Handler) target).post(runnable);
                return;
            case 1:
                BytesConverter.runOn(((CallbackHost) target).handler, runnable);
                return;
            case 2:
                BytesConverter.runOn(((ControllerHost) target).handler, runnable);
                return;
            case 3:
                BytesConverter.runOn(((SessionHost) target).handler, runnable);
                return;
            default:
                TextInputServiceAndroid_androidKt.b((Choreographer) target, runnable);
                return;
        }
    }
}
