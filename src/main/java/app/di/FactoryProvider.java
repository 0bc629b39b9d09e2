/*
 * Returns a new RetainedLifecycleImpl on every get; ServiceComponent wraps it so that only one
 * instance is kept.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

public final class FactoryProvider implements dagger.internal.Provider {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
