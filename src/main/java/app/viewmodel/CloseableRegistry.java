package app.viewmodel;

import app.dispatch.ComposeStringHelpers;

import java.util.HashSet;
import java.util.Iterator;

public final class CloseableRegistry {

    public final HashSet closeables = new HashSet<>();

    /**
     * Must run on the main thread; a call from any other thread gets IllegalStateException.
     */
    public final void closeAll() {
        // Throws "Must be called on the Main thread." off the main thread.
        dagger.hilt.android.internal.ThreadUtil.ensureMainThread();
        Iterator iterator = closeables.iterator();
        if (iterator.hasNext()) {
            throw ComposeStringHelpers.throwClassCast(iterator);
        }
    }
}
