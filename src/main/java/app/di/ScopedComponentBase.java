/*
 * Abstract base for the view model component: ViewModelProviders extends it to supply the provider
 * maps that Hilt's view model factory entry point asks for.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint;

public abstract class ScopedComponentBase implements dagger.hilt.android.components.ViewModelComponent,
        ViewModelFactoriesEntryPoint,
        GeneratedComponent {
}
