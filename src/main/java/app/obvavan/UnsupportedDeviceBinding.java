/*
 * Binds the fragment_unsupported_device layout: bind checks for three children under the
 * ConstraintLayout root and keeps the two text views as b and c. The inflate overloads all end in
 * the three-argument form, which inflates without attaching, adds the root to the parent only when
 * asked, and then calls bind.
 */
package app.obvavan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/**
 * View binding of layout fragment_unsupported_device: the subtitle (b) and the title (c).
 */
public final class UnsupportedDeviceBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView b;
    public final TextView c;

    public UnsupportedDeviceBinding(ConstraintLayout root, TextView b, TextView c) {
        this.root = root;
        this.b = b;
        this.c = c;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static UnsupportedDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UnsupportedDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static UnsupportedDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for the root's layout params; addView below attaches the root
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_unsupported_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UnsupportedDeviceBinding bind(View bindRoot) {
        // ivBack must be present or binding throws, but no field keeps it. The lookups run ivBack,
        // tvSubtitle, tvTitle, and the first one that is missing stops the binding.
        require(bindRoot, R.id.ivBack);
        TextView b = require(bindRoot, R.id.tvSubtitle);
        TextView c = require(bindRoot, R.id.tvTitle);
        // The root has to be a ConstraintLayout, or this cast throws a ClassCastException.
        return new UnsupportedDeviceBinding((ConstraintLayout) bindRoot, b, c);
    }

    /** The child of rootView with this id; a missing one throws, naming the id. */
    static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
    }
}
