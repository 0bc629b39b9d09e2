/*
 * Gives one holder type to several different panel layouts. Each of the eight constructors takes a
 * different set of views and spreads them over the same eleven final fields. Most fields are typed
 * Object, so what a field holds depends on which constructor built the object, and readers must
 * know that before casting. Only iconImage, which receives a TextView in every form, and the
 * View-typed dateLayout and bottomLayout have a fixed minimum type.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.Holder;
import app.dispatch.ViewModelLazy;
import app.state.EmptyStateBinding;

import com.pritara.android.screens.customs.recycler.PritaraRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FilterPanelBinding {
    /**
     * Depending on the constructor, this receives an ImageView, a TextInputLayout, a
     * PritaraRecyclerView, a TextView or a NestedScrollView.
     */
    public final View bottomLayout;
    public final Object codeText;
    public final Object costText;
    /**
     * Gets the plain View argument in every constructor except the seventh, where it gets the
     * first MaterialButton.
     */
    public final View dateLayout;
    public final Object hintText;
    public final TextView iconImage;
    public final Object leftIcon;
    public final Object subtitleText;
    public final Object subtotalRow;
    public final Object taxText;
    /**
     * The root ConstraintLayout is stored here in the first, second, third and fifth constructors;
     * the other four store something else here and keep no root reference.
     */
    public final Object titleText;

    /**
     * Overloads with the same parameter count are told apart only by parameter types, so the
     * static types of a call's arguments decide which field layout the object gets.
     */
    public FilterPanelBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, RowLayoutBinding rowLayoutBinding, View view, TextView textView2, TextView textView3, TextView textView4, ImageView imageView2, TextView textView5, androidx.work.impl.model.i leftIcon) {
        this.titleText = constraintLayout;
        this.subtitleText = imageView;
        this.iconImage = textView;
        this.hintText = rowLayoutBinding;
        this.dateLayout = view;
        this.costText = textView2;
        this.codeText = textView3;
        this.subtotalRow = textView4;
        this.bottomLayout = imageView2;
        this.taxText = textView5;
        this.leftIcon = leftIcon;
    }

    /**
     * Here subtotalRow holds the Holder argument and codeText holds the first ImageView.
     */
    public FilterPanelBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, TextView textView2, TextView textView3, ImageView imageView, Holder holder, ImageView imageView2, TextView textView4, androidx.work.impl.model.i leftIcon, View view) {
        this.titleText = constraintLayout;
        this.subtitleText = constraintLayout2;
        this.iconImage = textView;
        this.hintText = textView2;
        this.costText = textView3;
        this.codeText = imageView;
        this.subtotalRow = holder;
        this.bottomLayout = imageView2;
        this.taxText = textView4;
        this.leftIcon = leftIcon;
        this.dateLayout = view;
    }

    /**
     * Here costText is the TextInputEditText and bottomLayout is its TextInputLayout, while
     * codeText and leftIcon hold the two Group arguments.
     */
    public FilterPanelBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, TextView textView, ImageView imageView, Group group, ImageView imageView2, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TextView textView2, Group group2, View view) {
        this.titleText = constraintLayout;
        this.subtitleText = materialButton;
        this.iconImage = textView;
        this.hintText = imageView;
        this.codeText = group;
        this.subtotalRow = imageView2;
        this.costText = textInputEditText;
        this.bottomLayout = textInputLayout;
        this.taxText = textView2;
        this.leftIcon = group2;
        this.dateLayout = view;
    }

    /**
     * The leading ConstraintLayout is not stored. titleText takes the parameter named after it,
     * subtotalRow and bottomLayout hold the two PritaraRecyclerViews, and leftIcon holds the
     * SwipeRefreshLayout.
     */
    public FilterPanelBinding(ConstraintLayout constraintLayout, androidx.work.impl.model.l_2 subtitleText, TextView textView, View view, androidx.work.impl.model.i titleText, RelativeLayout relativeLayout, PritaraRecyclerView pritaraRecyclerView, ItemLayoutBinding itemLayoutBinding, EmptyStateBinding emptyStateBinding, PritaraRecyclerView pritaraRecyclerView2, ViewModelLazy viewModelLazy, SwipeRefreshLayout swipeRefreshLayout) {
        this.subtitleText = subtitleText;
        this.iconImage = textView;
        this.dateLayout = view;
        this.titleText = titleText;
        this.hintText = relativeLayout;
        this.subtotalRow = pritaraRecyclerView;
        this.costText = itemLayoutBinding;
        this.codeText = emptyStateBinding;
        this.bottomLayout = pritaraRecyclerView2;
        this.taxText = viewModelLazy;
        this.leftIcon = swipeRefreshLayout;
    }

    /**
     * In this form subtitleText is a Group and hintText is a second ConstraintLayout, so the same
     * field name means different kinds of view across constructors.
     */
    public FilterPanelBinding(ConstraintLayout constraintLayout, TextView textView, Group group, ConstraintLayout constraintLayout2, TextView textView2, TextView textView3, LinearLayoutCompat linearLayoutCompat, ImageView imageView, TextView textView4, TextView textView5, View view) {
        this.titleText = constraintLayout;
        this.iconImage = textView;
        this.subtitleText = group;
        this.hintText = constraintLayout2;
        this.costText = textView2;
        this.codeText = textView3;
        this.subtotalRow = linearLayoutCompat;
        this.bottomLayout = imageView;
        this.taxText = textView4;
        this.leftIcon = textView5;
        this.dateLayout = view;
    }

    /**
     * titleText holds the MaterialButton, not a layout. codeText gets the ItemLayoutBinding and
     * taxText the EmptyStateBinding, both of them bindings rather than views.
     */
    public FilterPanelBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, androidx.work.impl.model.l_2 subtitleText, TextView textView, View view, LinearLayout linearLayout, RelativeLayout relativeLayout, ItemLayoutBinding itemLayoutBinding, TextView textView2, EmptyStateBinding emptyStateBinding, PritaraRecyclerView pritaraRecyclerView, androidx.work.impl.model.w leftIcon) {
        this.titleText = materialButton;
        this.subtitleText = subtitleText;
        this.iconImage = textView;
        this.dateLayout = view;
        this.hintText = linearLayout;
        this.costText = relativeLayout;
        this.codeText = itemLayoutBinding;
        this.bottomLayout = textView2;
        this.taxText = emptyStateBinding;
        this.subtotalRow = pritaraRecyclerView;
        this.leftIcon = leftIcon;
    }

    /**
     * dateLayout holds the first MaterialButton and taxText the second; costText is the
     * SwipeRefreshLayout and codeText is the MaterialButtonToggleGroup.
     */
    public FilterPanelBinding(ConstraintLayout constraintLayout, androidx.work.impl.model.l_2 subtitleText, TextView textView, ItemLayoutBinding itemLayoutBinding, EmptyStateBinding emptyStateBinding, PritaraRecyclerView pritaraRecyclerView, NestedScrollView nestedScrollView, SwipeRefreshLayout swipeRefreshLayout, MaterialButtonToggleGroup materialButtonToggleGroup, MaterialButton materialButton, MaterialButton materialButton2, PritaraRecyclerView pritaraRecyclerView2) {
        this.subtitleText = subtitleText;
        this.iconImage = textView;
        this.titleText = itemLayoutBinding;
        this.hintText = emptyStateBinding;
        this.subtotalRow = pritaraRecyclerView;
        this.bottomLayout = nestedScrollView;
        this.costText = swipeRefreshLayout;
        this.codeText = materialButtonToggleGroup;
        this.dateLayout = materialButton;
        this.taxText = materialButton2;
        this.leftIcon = pritaraRecyclerView2;
    }

    /**
     * hintText is the ChipGroup, codeText and taxText are the two ViewModelLazy arguments in
     * order, and leftIcon is the MeetingItem.
     */
    public FilterPanelBinding(ConstraintLayout constraintLayout, androidx.work.impl.model.w titleText, androidx.work.impl.model.l_2 subtitleText, ChipGroup chipGroup, TextInputEditText textInputEditText, ViewModelLazy viewModelLazy, TextView textView, View view, PritaraRecyclerView pritaraRecyclerView, NestedScrollView nestedScrollView, ViewModelLazy viewModelLazy2, MeetingItem meetingItem) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = chipGroup;
        this.costText = textInputEditText;
        this.codeText = viewModelLazy;
        this.iconImage = textView;
        this.dateLayout = view;
        this.subtotalRow = pritaraRecyclerView;
        this.bottomLayout = nestedScrollView;
        this.taxText = viewModelLazy2;
        this.leftIcon = meetingItem;
    }
}
