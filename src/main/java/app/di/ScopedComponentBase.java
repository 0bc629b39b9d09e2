package app.di;

import app.components.ComponentMarker;
import app.viewmodel.ViewModelEntryPoint;

/**
 * Shared base for view-model-scoped components, carrying their entry point markers.
 */
public abstract class ScopedComponentBase implements ViewModelEntryPoint,
        ComponentMarker {
}
