package app.di;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint;

public final class ServiceComponent
        implements
           ActivityComponentBuilderEntryPoint,
        ActivityRetainedLifecycleEntryPoint,
        GeneratedComponent {
    public final AppComponent singleton;
    public final ServiceComponent self;

    public final dagger.internal.Provider factoryProvider;

    public ServiceComponent(AppComponent singleton) {
        this.self = this;
        this.singleton = singleton;
        // FactoryProvider is reached only through the wrapper from dagger.internal.a_2.a, which is
        // created once per ServiceComponent.
        this.factoryProvider = dagger.internal.DoubleCheck.provider(new FactoryProvider());
    }
}
