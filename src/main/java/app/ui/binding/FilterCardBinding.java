/*
 * Holds one chosen company card of the company filter: its root a, remove icon b and name text c.
 * The inflate overloads build the card and pass it to bind. bind looks up the icon and then the
 * name by id through require and throws on the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/**
 * View binding of layout view_filter_card: a chosen company of the company filter, with its
 * remove icon (b) and name (c); a is the root.
 */
public final class FilterCardBinding implements ViewBinding {
    public final ConstraintLayout a;
    public final ImageView b;
    public final TextView c;

    public FilterCardBinding(ConstraintLayout a, ImageView b, TextView c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public ConstraintLayout getRoot() {
        return a;
    }

    public static FilterCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FilterCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * Without a parent, as in the one-argument overload, attachToParent is false and addView is
     * never reached.
     */
    public static FilterCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_filter_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The name is read from id subtitleTv, and bindRoot must be a ConstraintLayout or the cast
     * fails.
     */
    public static FilterCardBinding bind(View bindRoot) {
        ImageView removeIcon = require(bindRoot, R.id.removeIcon);
        TextView name = require(bindRoot, R.id.subtitleTv);
        return new FilterCardBinding((ConstraintLayout) bindRoot, removeIcon, name);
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
