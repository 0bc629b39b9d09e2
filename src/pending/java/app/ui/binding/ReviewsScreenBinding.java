/*
 * Lets one holder type serve several reviews-related layouts: five constructors take different
 * sets of views, and each fills all fourteen final fields. The runtime type behind each Object
 * field, and the concrete view behind each View field, depends on which constructor ran. Code
 * reading a field must therefore know which constructor built the instance before casting.
 * titleText is the one field typed as TextView, and it gets a TextView in every form.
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

import app.dispatch.ViewModelLazy;
import app.state.EmptyStateBinding;

import com.pritara.android.screens.customs.rating.RatingStar;
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView;
import com.faltenreich.skeletonlayout.SkeletonLayout;

public final class ReviewsScreenBinding {
    public final Object bottomBar;
    public final Object bottomLayout;
    /**
     * Typed View, so each constructor must pass a view here: a LinearLayoutCompat in the first
     * form and a TextView in the others.
     */
    public final View codeText;
    public final Object costText;
    /**
     * Must be a View: a PritaraRecyclerView in the first two forms, an ImageView in the third, a
     * RelativeLayout in the fourth and a TextView in the fifth.
     */
    public final View footerView;
    /**
     * A PritaraRecyclerView in the first form and a TextView in every other form.
     */
    public final View hintText;
    public final View infoText;
    public final Object iconImage;
    public final Object leftIcon;
    public final Object ratingSummary;
    /**
     * Holds the root ConstraintLayout only in the third and fourth constructors; the first stores
     * its plain View argument here, and the second and fifth store a Button.
     */
    public final View rootLayout;
    public final Object subtotalRow;
    public final Object taxText;
    public final TextView titleText;

    /**
     * In this form footerView, hintText and leftIcon all hold PritaraRecyclerView instances,
     * bottomBar holds an EmptyStateBinding, and rootLayout holds the plain View argument.
     */
    public ReviewsScreenBinding(ConstraintLayout constraintLayout, PritaraRecyclerView pritaraRecyclerView, View view, androidx.work.impl.model.w costText, androidx.work.impl.model.l_2 iconImage, PritaraRecyclerView pritaraRecyclerView2, View view2, ViewModelLazy viewModelLazy, LinearLayoutCompat linearLayoutCompat, androidx.work.impl.model.c_2 taxText, EmptyStateBinding emptyStateBinding, TextView textView, PritaraRecyclerView pritaraRecyclerView3, androidx.work.impl.model.m_2 subtotalRow, androidx.work.impl.model.m_2 bottomLayout) {
        this.footerView = pritaraRecyclerView;
        this.rootLayout = view;
        this.costText = costText;
        this.iconImage = iconImage;
        this.hintText = pritaraRecyclerView2;
        this.infoText = view2;
        this.ratingSummary = viewModelLazy;
        // codeText receives the LinearLayoutCompat and ratingSummary the ViewModelLazy, so in this
        // form neither holds a text view or an image.
        this.codeText = linearLayoutCompat;
        this.taxText = taxText;
        this.bottomBar = emptyStateBinding;
        this.titleText = textView;
        this.leftIcon = pritaraRecyclerView3;
        this.subtotalRow = subtotalRow;
        this.bottomLayout = bottomLayout;
    }

    /**
     * The second form takes a RatingStar, stored in bottomBar, and one PritaraRecyclerView, stored
     * in footerView.
     */
    public ReviewsScreenBinding(ConstraintLayout constraintLayout, Button button, androidx.work.impl.model.l_2 iconImage, ViewModelLazy viewModelLazy, TextView textView, TextView textView2, RatingStar ratingStar, androidx.work.impl.model.i leftIcon, TextView textView3, PritaraRecyclerView pritaraRecyclerView, TextView textView4, TextView textView5, TextView textView6, androidx.work.impl.model.i subtotalRow, androidx.work.impl.model.i bottomLayout) {
        this.rootLayout = button;
        this.iconImage = iconImage;
        this.ratingSummary = viewModelLazy;
        this.titleText = textView;
        this.costText = textView2;
        this.bottomBar = ratingStar;
        this.leftIcon = leftIcon;
        this.hintText = textView3;
        this.footerView = pritaraRecyclerView;
        this.infoText = textView4;
        this.codeText = textView5;
        this.taxText = textView6;
        this.subtotalRow = subtotalRow;
        this.bottomLayout = bottomLayout;
    }

    /**
     * In the third form bottomBar holds a RowLayoutBinding, leftIcon the plain View and
     * bottomLayout the SkeletonLayout.
     */
    public ReviewsScreenBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, ImageView imageView2, RowLayoutBinding rowLayoutBinding, View view, TextView textView2, TextView textView3, TextView textView4, TextView textView5, ImageView imageView3, TextView textView6, SkeletonLayout skeletonLayout, ImageView imageView4) {
        this.rootLayout = constraintLayout;
        this.iconImage = imageView;
        this.titleText = textView;
        this.ratingSummary = imageView2;
        this.bottomBar = rowLayoutBinding;
        this.leftIcon = view;
        this.costText = textView2;
        this.hintText = textView3;
        this.infoText = textView4;
        this.codeText = textView5;
        this.subtotalRow = imageView3;
        this.taxText = textView6;
        this.bottomLayout = skeletonLayout;
        this.footerView = imageView4;
    }

    /**
     * In the fourth form the two RelativeLayouts go to bottomBar and footerView, and subtotalRow
     * and bottomLayout hold TextViews.
     */
    public ReviewsScreenBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2, TextView textView3, ImageView imageView2, TextView textView4, TextView textView5, TextView textView6, RelativeLayout relativeLayout, TextView textView7, TextView textView8, RelativeLayout relativeLayout2, androidx.work.impl.model.i leftIcon) {
        this.rootLayout = constraintLayout;
        this.iconImage = imageView;
        this.titleText = textView;
        this.costText = textView2;
        this.hintText = textView3;
        this.ratingSummary = imageView2;
        this.infoText = textView4;
        this.codeText = textView5;
        this.taxText = textView6;
        this.bottomBar = relativeLayout;
        this.subtotalRow = textView7;
        this.bottomLayout = textView8;
        this.footerView = relativeLayout2;
        this.leftIcon = leftIcon;
    }

    /**
     * The NestedScrollView root of the fifth form is not stored. rootLayout, leftIcon and
     * subtotalRow hold its three Buttons in order, and ratingSummary and bottomLayout hold its two
     * ImageViews.
     */
    public ReviewsScreenBinding(NestedScrollView nestedScrollView, ImageView imageView, androidx.work.impl.model.l_2 bottomBar, TextView textView, Button button, TextView textView2, TextView textView3, androidx.work.impl.model.l_2 iconImage, Button button2, Button button3, ImageView imageView2, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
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
        this.footerView = textView7;
    }
}
