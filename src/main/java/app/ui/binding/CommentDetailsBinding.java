/*
 * Holds the views of the comment thread screen for its fragment and listeners; the views are found
 * elsewhere and passed in, because the class has no bind or inflate for the whole layout. The
 * constructor fills the first set of fields and then points each alias field at one of those same
 * objects, so a change made through either name reaches the same view. Only ProgressLayout binds
 * itself, from its root by one id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bindings.FeatureLockBinding;
import com.pritara.android.R;
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of the comment thread screen (layout fragment_comment_details), looked up by
 * CommentFragment.onCreateView and handed to the constructor in its lookup order.
 *
 * The fragment and its listeners read the reply panel and the input under two sets of names; the
 * second set of fields holds the same views as the first: commentInput is footerArea, privacyText
 * subtitle, replyTitle badge, replyText label, authorText progress (the comment time), cancelButton
 * icon, replyLayout content and premiumCaption caption.
 */
public final class CommentDetailsBinding implements ViewBinding {

    /**
     * Root returned by getRoot; the constructor stores every argument as given without checking
     * it.
     */
    public final ConstraintLayout rootView;
    public final MaterialButton actionButton;
    public final ProgressLayout progressLayout;
    public final View brandLayout;
    public final ImageView icon;
    public final TextView caption;
    public final TextView label;
    public final TextView badge;
    public final TextView subtitle;
    public final TextView progress;
    public final FeatureLockBinding featureLock;
    public final LinearLayoutCompat content;
    public final PritaraRecyclerView commentsList;
    public final PritaraRecyclerView participantsList;
    public final RelativeLayout inputLayout;
    public final TextInputEditText footerArea;

    /**
     * Aliases are set in the constructor from the parameters of the fields above and take no
     * parameters of their own, so each is always the same instance as its partner, for example
     * commentInput == footerArea.
     */
    public final TextInputEditText commentInput;
    public final TextView privacyText;
    public final TextView replyTitle;
    public final TextView replyText;
    public final TextView authorText;
    public final ImageView cancelButton;
    public final LinearLayoutCompat replyLayout;
    public final TextView premiumCaption;

    /**
     * Sixteen views come in, and the eight alias fields are filled from them.
     */
    public CommentDetailsBinding(ConstraintLayout rootView, MaterialButton actionButton,
                                 ProgressLayout progressLayout, View brandLayout, ImageView icon,
                                 TextView caption, TextView label, TextView badge, TextView subtitle,
                                 TextView progress, FeatureLockBinding featureLock,
                                 LinearLayoutCompat content, PritaraRecyclerView commentsList,
                                 PritaraRecyclerView participantsList, RelativeLayout inputLayout,
                                 TextInputEditText footerArea) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.progressLayout = progressLayout;
        this.brandLayout = brandLayout;
        this.icon = icon;
        this.caption = caption;
        this.label = label;
        this.badge = badge;
        this.subtitle = subtitle;
        this.progress = progress;
        this.featureLock = featureLock;
        this.content = content;
        this.commentsList = commentsList;
        this.participantsList = participantsList;
        this.inputLayout = inputLayout;
        this.footerArea = footerArea;
        // The alias lines read the parameters, not the fields, so their place after the originals
        // is not required.
        this.commentInput = footerArea;
        this.privacyText = subtitle;
        this.replyTitle = badge;
        this.replyText = label;
        this.authorText = progress;
        this.cancelButton = icon;
        this.replyLayout = content;
        this.premiumCaption = caption;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** The loading overlay; b is its progress bar. */
    public static final class ProgressLayout implements ViewBinding {
        public final FrameLayout rootView;
        public final ProgressBar b;

        public ProgressLayout(FrameLayout rootView, ProgressBar b) {
            this.rootView = rootView;
            this.b = b;
        }

        @Override
        public FrameLayout getRoot() {
            return rootView;
        }

        /**
         * Looks up progress_bar among rootView's children. When it is absent, the exception names
         * that id in the form package:id/progress_bar; when rootView is not a FrameLayout, the
         * cast fails after the lookup.
         */
        public static ProgressLayout bind(View rootView) {
            ProgressBar b = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
            if (b == null) {
                String missingId = rootView.getResources().getResourceName(R.id.progress_bar);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            return new ProgressLayout((FrameLayout) rootView, b);
        }
    }
}
