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
import com.pritara.android.databinding.EmptyStateBinding;

import com.pritara.android.screens.customs.rating.RatingStar;
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView;
import com.faltenreich.skeletonlayout.SkeletonLayout;

/**
 * Holds fourteen child references filled by five constructors, each taking a different set of
 * children. Most slots are Object or View because the same field gets a different kind of child
 * depending on which constructor ran, so cast a field only when you know which constructor built
 * the instance.
 */
public final class ReviewsScreenBinding {
    public final Object bottomBar;
    public final Object bottomLayout;
    public final View codeText;
    public final Object costText;
    public final View footerView;
    public final View hintText;
    public final View infoText;
    public final Object iconImage;
    public final Object leftIcon;
    public final Object ratingSummary;
    public final View rootLayout;
    public final Object subtotalRow;
    public final Object taxText;
    /**
     * The only field typed TextView, because every constructor passes a TextView for it.
     */
    public final TextView titleText;

    // The fields ProfileFragment reads, by the names it gives the views it passes in.
    public final View root;
    public final ImageView firstImage;
    public final androidx.work.impl.model.l_2 firstInclude;
    public final TextView firstText;
    public final Button firstButton;
    public final TextView secondText;
    public final TextView thirdText;
    public final androidx.work.impl.model.l_2 secondInclude;
    public final Button secondButton;
    public final Button thirdButton;
    public final ImageView secondImage;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public final TextView seventhText;

    // The fields TeamFilterFragment reads, by the names it gives the views it passes in.
    public final PritaraRecyclerView listView;
    public final View activeIndicator;
    public final androidx.work.impl.model.l_2 reviewHeader;
    public final PritaraRecyclerView emptyState;
    public final View deactivatedIndicator;
    public final androidx.work.impl.model.c_2 countText;
    public final EmptyStateBinding ratingStar;
    public final TextView headerDivider;
    public final PritaraRecyclerView recyclerView;
    public final androidx.work.impl.model.m_2 sortButton;
    public final androidx.work.impl.model.m_2 filterButton;

    // The fields PlaylistAdapter reads, by the names it gives the views it passes in.
    public final RelativeLayout firstLayout;
    public final TextView eighthText;
    public final RelativeLayout secondLayout;
    public final androidx.work.impl.model.i progressLayout;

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
        this.codeText = linearLayoutCompat;
        this.taxText = taxText;
        this.bottomBar = emptyStateBinding;
        this.titleText = textView;
        this.leftIcon = pritaraRecyclerView3;
        this.subtotalRow = subtotalRow;
        this.bottomLayout = bottomLayout;
        this.root = constraintLayout;
        this.firstImage = null;
        this.firstInclude = null;
        this.firstText = null;
        this.firstButton = null;
        this.secondText = null;
        this.thirdText = null;
        this.secondInclude = null;
        this.secondButton = null;
        this.thirdButton = null;
        this.secondImage = null;
        this.fourthText = null;
        this.fifthText = null;
        this.sixthText = null;
        this.seventhText = null;
        // Under the names TeamFilterFragment reads (same views as above).
        this.listView = pritaraRecyclerView;
        this.activeIndicator = view;
        this.reviewHeader = iconImage;
        this.emptyState = pritaraRecyclerView2;
        this.deactivatedIndicator = view2;
        this.countText = taxText;
        this.ratingStar = emptyStateBinding;
        this.headerDivider = textView;
        this.recyclerView = pritaraRecyclerView3;
        this.sortButton = subtotalRow;
        this.filterButton = bottomLayout;
        this.firstLayout = null;
        this.eighthText = null;
        this.secondLayout = null;
        this.progressLayout = null;
    }

    /**
     * rootLayout holds the Button and bottomBar the RatingStar; leftIcon, subtotalRow and
     * bottomLayout all take i arguments.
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
        this.root = null;
        this.firstImage = null;
        this.firstInclude = null;
        this.firstText = null;
        this.firstButton = null;
        this.secondText = null;
        this.thirdText = null;
        this.secondInclude = null;
        this.secondButton = null;
        this.thirdButton = null;
        this.secondImage = null;
        this.fourthText = null;
        this.fifthText = null;
        this.sixthText = null;
        this.seventhText = null;
        this.listView = null;
        this.activeIndicator = null;
        this.reviewHeader = null;
        this.emptyState = null;
        this.deactivatedIndicator = null;
        this.countText = null;
        this.ratingStar = null;
        this.headerDivider = null;
        this.recyclerView = null;
        this.sortButton = null;
        this.filterButton = null;
        this.firstLayout = null;
        this.eighthText = null;
        this.secondLayout = null;
        this.progressLayout = null;
    }

    /**
     * This constructor and the next are the only ones that put the ConstraintLayout root in
     * rootLayout. bottomBar holds a nested RowLayoutBinding rather than a View.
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
        this.root = null;
        this.firstImage = null;
        this.firstInclude = null;
        this.firstText = null;
        this.firstButton = null;
        this.secondText = null;
        this.thirdText = null;
        this.secondInclude = null;
        this.secondButton = null;
        this.thirdButton = null;
        this.secondImage = null;
        this.fourthText = null;
        this.fifthText = null;
        this.sixthText = null;
        this.seventhText = null;
        this.listView = null;
        this.activeIndicator = null;
        this.reviewHeader = null;
        this.emptyState = null;
        this.deactivatedIndicator = null;
        this.countText = null;
        this.ratingStar = null;
        this.headerDivider = null;
        this.recyclerView = null;
        this.sortButton = null;
        this.filterButton = null;
        this.firstLayout = null;
        this.eighthText = null;
        this.secondLayout = null;
        this.progressLayout = null;
    }

    /**
     * bottomBar and footerView hold RelativeLayouts, and subtotalRow and bottomLayout hold
     * TextViews.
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
        this.root = null;
        this.firstImage = imageView;
        this.firstInclude = null;
        this.firstText = textView;
        this.firstButton = null;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.secondInclude = null;
        this.secondButton = null;
        this.thirdButton = null;
        this.secondImage = imageView2;
        this.fourthText = textView4;
        this.fifthText = textView5;
        this.sixthText = textView6;
        this.seventhText = textView7;
        this.listView = null;
        this.activeIndicator = null;
        this.reviewHeader = null;
        this.emptyState = null;
        this.deactivatedIndicator = null;
        this.countText = null;
        this.ratingStar = null;
        this.headerDivider = null;
        this.recyclerView = null;
        this.sortButton = null;
        this.filterButton = null;
        // Under the names PlaylistAdapter reads (same views as above).
        this.firstLayout = relativeLayout;
        this.eighthText = textView8;
        this.secondLayout = relativeLayout2;
        this.progressLayout = leftIcon;
    }

    /**
     * rootLayout is the first Button, and bottomBar and iconImage both hold l_2 arguments.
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
        // Under the names ProfileFragment reads (same views as above).
        this.root = nestedScrollView;
        this.firstImage = imageView;
        this.firstInclude = bottomBar;
        this.firstText = textView;
        this.firstButton = button;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.secondInclude = iconImage;
        this.secondButton = button2;
        this.thirdButton = button3;
        this.secondImage = imageView2;
        this.fourthText = textView4;
        this.fifthText = textView5;
        this.sixthText = textView6;
        this.seventhText = textView7;
        this.listView = null;
        this.activeIndicator = null;
        this.reviewHeader = null;
        this.emptyState = null;
        this.deactivatedIndicator = null;
        this.countText = null;
        this.ratingStar = null;
        this.headerDivider = null;
        this.recyclerView = null;
        this.sortButton = null;
        this.filterButton = null;
        this.firstLayout = null;
        this.eighthText = null;
        this.secondLayout = null;
        this.progressLayout = null;
    }
}
