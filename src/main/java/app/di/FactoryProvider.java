package app.di;

import app.viewmodel.CloseableRegistry;

/**
 * Every get() returns a new CloseableRegistry. Any sharing depends on the wrapper that holds this
 * provider.
 */
public final class FactoryProvider implements dagger.internal.Provider {
    @Override
    public final Object get() {
        return new CloseableRegistry();
    }
}
