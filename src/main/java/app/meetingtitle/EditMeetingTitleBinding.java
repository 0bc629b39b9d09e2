/*
 * Binds the fragment_edit_meeting_title layout: bind finds two buttons, a header and a text input
 * under the ConstraintLayout root, and it wraps the header in its own nested Header binding. The
 * inflate overloads all end in the three-argument form, which inflates without attaching, adds the
 * root to the parent only when asked, and then calls bind. Header.bind uses the outer require, but
 * it searches from the header's view, so its three ids are found only within that subtree.
 */
package app.meetingtitle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import com.pritara.android.R;

/**
 * View binding of layout fragment_edit_meeting_title: the save button (a), the cancel button (b),
 * the sheet header (c) and the title input (d).
 */
public final class EditMeetingTitleBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final MaterialButton a;
    public final MaterialButton b;
    public final Header c;
    public final TextInputEditText d;

    public EditMeetingTitleBinding(ConstraintLayout root, MaterialButton a, MaterialButton b, Header c, TextInputEditText d) {
        this.root = root;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static EditMeetingTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditMeetingTitleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static EditMeetingTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies the root's layout params here; addView below attaches the root,
        // and attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_edit_meeting_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditMeetingTitleBinding bind(View bindRoot) {
        // The ids are looked up in the order of these lines, and the first missing one throws, so
        // a layout that lacks several views reports only the earliest.
        MaterialButton a = require(bindRoot, R.id.deleteBtn);
        // barView only has to be present for binding to succeed; the view it finds is not kept.
        require(bindRoot, R.id.barView);
        MaterialButton b = require(bindRoot, R.id.countText);
        // The header's own view is found under the root first, and then Header.bind looks up the
        // close button, title and subtitle inside it.
        Header c = Header.bind(require(bindRoot, R.id.headerView_012f));
        TextInputEditText d = require(bindRoot, R.id.textInputEditText_049c);
        // textInputLayout too must exist, but the binding keeps no reference to it.
        require(bindRoot, R.id.textInputLayout);
        // The root has to be a ConstraintLayout, or this cast throws a ClassCastException.
        return new EditMeetingTitleBinding((ConstraintLayout) bindRoot, a, b, c, d);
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

    /** The sheet header: its close button, title and subtitle. */
    public static final class Header implements ViewBinding {
        public final LinearLayout root;
        public final ImageView closeButton;
        public final TextView titleView;
        public final TextView subtitleView;

        public Header(LinearLayout root, ImageView closeButton, TextView titleView, TextView subtitleView) {
            this.root = root;
            this.closeButton = closeButton;
            this.titleView = titleView;
            this.subtitleView = subtitleView;
        }

        @Override
        public LinearLayout getRoot() {
            return root;
        }

        /**
         * bindRoot is the header view found by the outer bind, and it must be a LinearLayout. Its
         * three children are searched in this order, and the first missing one throws.
         */
        public static Header bind(View bindRoot) {
            ImageView closeButton = require(bindRoot, R.id.closeButton);
            TextView titleView = require(bindRoot, R.id.titleView);
            TextView subtitleView = require(bindRoot, R.id.subtitleView);
            return new Header((LinearLayout) bindRoot, closeButton, titleView, subtitleView);
        }
    }
}
