/*
 * Holds a set of entries whose closeAll must run on the main thread. The main thread is looked up
 * once and kept in a shared static field, so later calls only compare thread identity.
 */
package app.viewmodel;

import android.os.Looper;

import app.dispatch.ComposeStringHelpers;

import java.util.HashSet;
import java.util.Iterator;

public final class CloseableRegistry {

    public final HashSet closeables = new HashSet<>();

    public final void closeAll() {
        // Cache the main thread on first use
        if (io.sentry.config.a_2.a_3 == null) {
            io.sentry.config.a_2.a_3 = Looper.getMainLooper().getThread();
        }
        // A call from any other thread throws here, before the set is read.
        if (Thread.currentThread() != io.sentry.config.a_2.a_3) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator iterator = closeables.iterator();
        if (iterator.hasNext()) {
            throw ComposeStringHelpers.throwClassCast(iterator);
        }
    }
}
