package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * An included loading overlay (layout loader_overlay): c is the overlay itself, shown while a
 * request runs.
 */
public final class LoaderLayoutBinding implements ViewBinding {

    public final FrameLayout c;

    public LoaderLayoutBinding(FrameLayout c) {
        this.c = c;
    }

    @Override
    public FrameLayout getRoot() {
        return c;
    }

    public static LoaderLayoutBinding bind(View rootView) {
        return new LoaderLayoutBinding((FrameLayout) rootView);
    }
}
