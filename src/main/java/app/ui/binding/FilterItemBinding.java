package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;

/**
 * View binding of layout view_filter_item: one selectable row of a filter sheet (category, team,
 * member, type, stage, call type or more), with its check icon (wrappers), name (paint), second
 * line (bar), the member's organizer icon (subtitleView) and the member row's body (rowLayout).
 */
public final class FilterItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayoutCompat rowLayout;
    public final TextView bar;
    public final TextView paint;
    public final ImageView wrappers;
    public final ImageView subtitleView;

    public FilterItemBinding(ConstraintLayout root, LinearLayoutCompat rowLayout, TextView bar, TextView paint,
                             ImageView wrappers, ImageView subtitleView) {
        this.root = root;
        this.rowLayout = rowLayout;
        this.bar = bar;
        this.paint = paint;
        this.wrappers = wrappers;
        this.subtitleView = subtitleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FilterItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FilterItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static FilterItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_filter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FilterItemBinding bind(View bindRoot) {
        LinearLayoutCompat rowLayout = require(bindRoot, R.id.rowLayout);
        TextView bar = require(bindRoot, R.id.bar);
        TextView paint = require(bindRoot, R.id.paint);
        ImageView wrappers = require(bindRoot, R.id.wrappers);
        ImageView subtitleView = require(bindRoot, R.id.subtitleView);
        return new FilterItemBinding((ConstraintLayout) bindRoot, rowLayout, bar, paint, wrappers, subtitleView);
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
