/*
 * Holds the create snippet sheet's views for its fragment and listeners; the views are found
 * elsewhere and passed in, because the class has no bind of its own. The constructor stores each
 * argument and then points the three alias fields at the range slider, the title input and the
 * summary input, so either name reaches the same view. Only the nested Header binds itself from
 * its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pritara.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of the create snippet sheet (layout frag_create_snippet), looked up by
 * CreateSnippetFragment.onCreateView and handed over in its lookup order. Its listeners read the
 * range slider as loaderHolder, the title input as inputFrame and the summary input as notes;
 * those fields hold the same views.
 */
public final class CreateSnippetBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final MaterialButton submit;
    public final LoaderLayoutBinding loading;
    public final Header header;
    public final TextView startTime;
    public final RangeSlider rangeSlider;
    public final TextInputEditText titleInput;
    public final TextView titleLabel;
    public final ImageView titleChapter;
    public final Group aiGroup;
    public final TextInputEditText summaryInput;
    public final TextView summaryLabel;
    public final ImageView summaryAi;
    public final TextView endTime;

    /**
     * Aliases take no parameters; the constructor sets them from rangeSlider, titleInput and
     * summaryInput, so loaderHolder == rangeSlider always holds.
     */
    public final RangeSlider loaderHolder;
    public final TextInputEditText inputFrame;
    public final TextInputEditText notes;

    /**
     * Fourteen views come in and are stored in parameter order.
     */
    public CreateSnippetBinding(ConstraintLayout root, MaterialButton submit, LoaderLayoutBinding loading,
                                Header header, TextView startTime, RangeSlider rangeSlider,
                                TextInputEditText titleInput, TextView titleLabel, ImageView titleChapter,
                                Group aiGroup, TextInputEditText summaryInput, TextView summaryLabel,
                                ImageView summaryAi, TextView endTime) {
        this.root = root;
        this.submit = submit;
        this.loading = loading;
        this.header = header;
        this.startTime = startTime;
        this.rangeSlider = rangeSlider;
        this.titleInput = titleInput;
        this.titleLabel = titleLabel;
        this.titleChapter = titleChapter;
        this.aiGroup = aiGroup;
        this.summaryInput = summaryInput;
        this.summaryLabel = summaryLabel;
        this.summaryAi = summaryAi;
        this.endTime = endTime;
        // The alias lines read the parameters, not the fields, so their place after the originals
        // is not required.
        this.loaderHolder = rangeSlider;
        this.inputFrame = titleInput;
        this.notes = summaryInput;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /** The sheet header (layout simple_header): a status line, the title and the close icon. */
    public static final class Header implements ViewBinding {
        /**
         * Kept as a plain View, so Header.bind accepts a root of any type without a cast.
         */
        public final View root;
        public final TextView tvInitLoaderResponse;
        public final TextView tvTitle;
        public final ImageView ivClose;

        public Header(View root, TextView tvInitLoaderResponse, TextView tvTitle, ImageView ivClose) {
            this.root = root;
            this.tvInitLoaderResponse = tvInitLoaderResponse;
            this.tvTitle = tvTitle;
            this.ivClose = ivClose;
        }

        @Override
        public View getRoot() {
            return root;
        }

        /**
         * Seeks simple_label, simple_title and simple_close in that order, with id tracking the
         * current one, so the exception names the first one absent. With the label present and the
         * title absent, it reports simple_title, and the close icon is never sought.
         */
        public static Header bind(View rootView) {
            int id = R.id.simple_label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label != null) {
                id = R.id.simple_title;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    id = R.id.simple_close;
                    ImageView close = ViewBindings.findChildViewById(rootView, id);
                    if (close != null) {
                        return new Header(rootView, label, title, close);
                    }
                }
            }
            // Reached only when one of the three lookups returned null.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
}
