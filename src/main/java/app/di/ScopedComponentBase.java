package app.di;

import dagger.hilt.internal.GeneratedComponent;
import app.viewmodel.ViewModelEntryPoint;

/**
 * Shared base for view-model-scoped components, carrying their entry point markers.
 */
public abstract class ScopedComponentBase implements ViewModelEntryPoint,
        GeneratedComponent {
}
