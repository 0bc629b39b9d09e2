/*
 * Bundles the interfaces an activity-level component implements and adds no members of its own.
 * These include Hilt's ActivityComponent and its view model and fragment builder entry points.
 * ViewModelComponent extends it and supplies getHiltInternalFactoryFactory and
 * fragmentComponentBuilder.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint;

import com.pritara.android.screens.PritaraActivityInjector;
import com.pritara.android.screens.meetings.player.PlayerContract;

public abstract class ComponentBase implements dagger.hilt.android.components.ActivityComponent,
        PritaraActivityInjector,
        PlayerContract,
        ActivityEntryPoint,
        FragmentComponentBuilderEntryPoint,
        GeneratedComponent {
}
