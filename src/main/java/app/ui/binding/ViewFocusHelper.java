/*
 * Wraps one view to hide or show the soft keyboard for it. With a null view, both methods do
 * nothing.
 */
package app.ui.binding;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ViewFocusHelper {
    public final View view;

    public ViewFocusHelper(View view) {
        this.view = view;
    }

    public void hideKeyboard() {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService("input_method");
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Picks the view to show the keyboard for. That is the wrapped view, after it requests focus,
     * when it is in edit mode or reports being a text editor. Otherwise it is the window's focused
     * view, falling back to the content view. The show request is posted to run later, and only
     * when that view has window focus.
     */
    public void focusInput() {
        if (view != null) {
            View input = view;
            if (!(view.isInEditMode() || view.onCheckIsTextEditor())) {
                input = view.getRootView().findFocus();
            } else {
                view.requestFocus();
            }

            if (input == null) {
                input = view.getRootView().findViewById(android.R.id.content);
            }

            if (input != null && input.hasWindowFocus()) {
                final View target = input;
                input.post(() -> ((InputMethodManager) target.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(target, 0));
            }
        }
    }
}
