package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider.Factory;

import app.di.ViewModelCBuilder;
import androidx.lifecycle.viewmodel.CreationExtras;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * Routes by class. Classes listed in viewModelProviders go to the delegate, and all others go to
 * the fallback factory.
 */
public final class ViewModelFactoryRouter implements Factory {

    // Key under which the creation callback is passed in the extras
    public static final CreationExtras.Key key = HiltViewModelFactory.CREATION_CALLBACK_KEY;

    public final dagger.internal.b_2 viewModelProviders;
    public final ViewModelFactoryDelegate hiltFactory;
    public final Factory fallbackFactory;

    public ViewModelFactoryRouter(dagger.internal.b_2 viewModelProviders,
                                  Factory fallbackFactory,
                                  ViewModelCBuilder holder) {
        this.viewModelProviders = viewModelProviders;
        this.fallbackFactory = fallbackFactory;
        // Always kind 0, so hiltFactory.create builds view models rather than factories.
        this.hiltFactory = new ViewModelFactoryDelegate(holder, 0);
    }

    @Override
    public final ViewModel create(Class modelClass) {
        // Listed classes need the creation extras, so this single-argument path rejects them
        // instead of passing them to the fallback.
        if (viewModelProviders.containsKey(modelClass)) {
            throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented." +
                    " You may need to override the method and provide a custom implementation." +
                    " Note that using `Factory.create(String)` is not supported and considered an error.");
        }
        return fallbackFactory.create(modelClass);
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        if (viewModelProviders.containsKey(modelClass)) {
            return hiltFactory.create(modelClass, extras);
        }
        return fallbackFactory.create(modelClass, extras);
    }
}
