package app.viewmodel;

import app.di.ViewModelCBuilder;

/**
 * What an activity's default view-model factory is made from: the keys of the view models that
 * the view-model component builds, and the builder of that component.
 */
public final class ViewModelFactories {
    public final dagger.internal.b_2 keySet;
    public final ViewModelCBuilder builder;

    public ViewModelFactories(dagger.internal.b_2 keySet, ViewModelCBuilder builder) {
        this.keySet = keySet;
        this.builder = builder;
    }
}
