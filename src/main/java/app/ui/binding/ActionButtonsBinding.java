package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;
import com.google.android.material.button.MaterialButton;

/**
 * The bottom bar of a sheet (layout action_buttons): a is the bar itself, b its primary button and
 * c its secondary one.
 */
public final class ActionButtonsBinding implements ViewBinding {

    public final LinearLayoutCompat a;
    public final MaterialButton b;
    public final MaterialButton c;

    public ActionButtonsBinding(LinearLayoutCompat a, MaterialButton b, MaterialButton c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return a;
    }

    /** Binds an included action_buttons layout; a missing button throws, naming its id. */
    public static ActionButtonsBinding bind(View rootView) {
        int id = R.id.primary_button;
        MaterialButton b = ViewBindings.findChildViewById(rootView, id);
        if (b != null) {
            id = R.id.secondary_button;
            MaterialButton c = ViewBindings.findChildViewById(rootView, id);
            if (c != null) {
                return new ActionButtonsBinding((LinearLayoutCompat) rootView, b, c);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
