package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds the view-model component that Hilt's view model factory asks for, once per view model.
 * The view models take their dependencies from the application component alone, so the saved
 * state handle and the lifecycle are accepted and not kept.
 */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public final AppComponent singleton;
    public final ServiceComponent scope;

    public ViewModelCBuilder(AppComponent singleton, ServiceComponent scope) {
        this.singleton = singleton;
        this.scope = scope;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        return this;
    }

    @Override
    public ViewModelComponent build() {
        return new ViewModelProviders(singleton);
    }
}
