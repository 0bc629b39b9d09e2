/*
 * Holds the comment privacy sheet's header, its option list and its action bar for the code that
 * shows the sheet. inflate builds the layout and passes its root to bind, which finds each part by
 * id in a fixed order and binds the header and the button bar through their own binding classes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;
import com.pritara.android.databinding.HeaderBinding;
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView;

/**
 * The comment privacy sheet (layout dialog_comment_privacy): its header, the list of privacy
 * options and the bar of action buttons under it.
 */
public final class CommentPrivacyBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final HeaderBinding header;
    public final PritaraRecyclerView list;
    public final ActionButtonsBinding filesAvailability;

    public CommentPrivacyBinding(ConstraintLayout root, HeaderBinding header, PritaraRecyclerView list,
                                 ActionButtonsBinding filesAvailability) {
        this.root = root;
        this.header = header;
        this.list = list;
        this.filesAvailability = filesAvailability;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates against parent for layout params but never attaches, so the caller adds the root
     * itself.
     */
    public static CommentPrivacyBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.dialog_comment_privacy, parent, false);
        return bind(root);
    }

    /**
     * id always holds the id being sought, so the exception after the nested checks names the
     * first one absent: with the header found and the list missing it reports list.
     * HeaderBinding.bind runs before the list is sought, so a failure inside the header throws
     * first.
     */
    public static CommentPrivacyBinding bind(View rootView) {
        int id = R.id.header;
        View headerView = ViewBindings.findChildViewById(rootView, id);
        if (headerView != null) {
            HeaderBinding header = HeaderBinding.bind(headerView);
            id = R.id.list;
            PritaraRecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list != null) {
                id = R.id.action_buttons;
                View buttonsView = ViewBindings.findChildViewById(rootView, id);
                if (buttonsView != null) {
                    return new CommentPrivacyBinding((ConstraintLayout) rootView, header, list,
                            ActionButtonsBinding.bind(buttonsView));
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
