/*
 * Holds fourteen views of a reviews-style screen in final fields, filled by one constructor. Most
 * fields are typed Object or View, so readers must cast them to the concrete type the constructor
 * received.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.pritara.android.databinding.EmptyStateBinding;

import com.pritara.android.screens.customs.rating.RatingStar;
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView;
import com.faltenreich.skeletonlayout.SkeletonLayout;

public final class ReviewsScreenBinding {
    public final Object bottomBar;
    public final Object bottomLayout;
    public final View codeText;
    public final Object costText;
    public final View footerView;
    public final View hintText;
    public final View infoText;
    public final Object iconImage;
    /**
     * Holds a Button (button2), just as subtotalRow holds button3; the field names do not match
     * the types stored in them.
     */
    public final Object leftIcon;
    /**
     * Holds the first ImageView argument, and bottomLayout holds the second.
     */
    public final Object ratingSummary;
    public final View rootLayout;
    public final Object subtotalRow;
    public final Object taxText;
    public final TextView titleText;

    /**
     * rootLayout is the first Button, and bottomBar and iconImage both hold LoaderBinding arguments.
     */
    public ReviewsScreenBinding(NestedScrollView nestedScrollView, ImageView imageView, bindings.LoaderBinding bottomBar, TextView textView, Button button, TextView textView2, TextView textView3, bindings.LoaderBinding iconImage, Button button2, Button button3, ImageView imageView2, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        // Assignments follow parameter order, not field declaration order, so what each field
        // holds is read from its position in the signature.
        this.ratingSummary = imageView;
        this.bottomBar = bottomBar;
        this.titleText = textView;
        this.rootLayout = button;
        this.costText = textView2;
        this.hintText = textView3;
        this.iconImage = iconImage;
        this.leftIcon = button2;
        this.subtotalRow = button3;
        this.bottomLayout = imageView2;
        this.infoText = textView4;
        this.codeText = textView5;
        this.taxText = textView6;
        // footerView gets the last TextView, typed here only as View.
        this.footerView = textView7;
    }
}
