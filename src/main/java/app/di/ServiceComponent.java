/*
 * Activity-retained component: it holds the application component and keeps one retained lifecycle
 * object behind a caching wrapper. It hands out activity builders whose build returns a new
 * ViewModelComponent that points back to this instance. The constructor sets every field, so the
 * component is usable as soon as it returns.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

public final class ServiceComponent
        implements ActivityRetainedComponent,
           ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        GeneratedComponent {
    public final AppComponent singleton;
    public final ServiceComponent self;

    /**
     * Typed as the raw Dagger Provider, so getActivityRetainedLifecycle has to cast whatever get
     * returns.
     */
    public final dagger.internal.Provider factoryProvider;

    public ServiceComponent(AppComponent singleton) {
        this.self = this;
        this.singleton = singleton;
        // FactoryProvider is reached only through the wrapper from dagger.internal.DoubleCheck.provider, which is
        // created once per ServiceComponent.
        this.factoryProvider = dagger.internal.DoubleCheck.provider(new FactoryProvider());
    }

    /**
     * Each activity gets its own activity component under this retained component.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // The activity is dropped and the same builder returned, so the component built
                // next holds no reference to any activity.
                return this;
            }

            @Override
            public ActivityComponent build() {
                // ServiceComponent.this names the retained component, not this anonymous builder;
                // every build call makes a separate ViewModelComponent.
                return new ViewModelComponent(singleton, ServiceComponent.this);
            }
        };
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // Every call on one component returns the same RetainedLifecycleImpl, because the
        // DoubleCheck wrapper keeps the first instance. That class implements
        // ActivityRetainedLifecycle, so the cast succeeds.
        return (ActivityRetainedLifecycle) factoryProvider.get();
    }
}
