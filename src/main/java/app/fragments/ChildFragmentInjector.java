package app.fragments;

/**
 * Empty marker type of the fragment component (MainComponent implements it), in the slot of the
 * empty-state child fragment.
 */
public interface ChildFragmentInjector {
}
