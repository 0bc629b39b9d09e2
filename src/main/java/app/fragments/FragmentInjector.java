package app.fragments;

/**
 * Empty marker type of the fragment component (MainComponent implements it), in the slot of the
 * unsupported-device screen.
 */
public interface FragmentInjector {
}
