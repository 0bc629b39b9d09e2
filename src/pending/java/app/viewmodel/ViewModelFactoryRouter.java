/*
 * Chooses between two factories for each request. Classes found in viewModelProviders go to a kind
 * 0 ViewModelFactoryDelegate built from the holder, and every other class goes to fallbackFactory.
 * The static key is shared with that delegate, which reads the creation callback from the extras
 * under it.
 */
package app.viewmodel;

import androidx.lifecycle.q0_2;
import androidx.lifecycle.s0_2;

import app.common.FontRequestHolder;
import app.extras.ViewModelExtras;

public final class ViewModelFactoryRouter implements s0_2 {

    // Key under which the creation callback is passed in the extras
    public static final androidx.work.impl.model.f_2 key = new androidx.work.impl.model.f_2();

    public final dagger.internal.b_2 viewModelProviders;
    public final ViewModelFactoryDelegate hiltFactory;
    public final s0_2 fallbackFactory;

    public ViewModelFactoryRouter(dagger.internal.b_2 viewModelProviders,
                                  s0_2 fallbackFactory,
                                  FontRequestHolder holder) {
        this.viewModelProviders = viewModelProviders;
        this.fallbackFactory = fallbackFactory;
        this.hiltFactory = new ViewModelFactoryDelegate(holder, 0);
    }

    @Override
    public final q0_2 a(Class modelClass) {
        // A class found in viewModelProviders cannot be created through this single-argument path
        // and throws; only classes absent from it reach the fallback.
        if (viewModelProviders.containsKey(modelClass)) {
            throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented." +
                    " You may need to override the method and provide a custom implementation." +
                    " Note that using `Factory.create(String)` is not supported and considered an error.");
        }
        return fallbackFactory.a(modelClass);
    }

    @Override
    public final q0_2 c(Class modelClass, ViewModelExtras extras) {
        // Same membership test as in a, but here found classes are built by the kind 0 delegate
        // with the extras passed through.
        if (viewModelProviders.containsKey(modelClass)) {
            return hiltFactory.c(modelClass, extras);
        }
        return fallbackFactory.c(modelClass, extras);
    }
}
