/*
 * Holds eight untyped public slots whose meaning depends on the entry point used. The static
 * factories fill them with child views, or with binding objects built from child views, checking
 * one resource ID at a time and throwing on the first one that is absent. The Context constructor
 * fills them with calendar item styles and a Paint read from theme attributes. The instance
 * methods treat the slots as concatenated-adapter state: root as the CopilotConcatAdapter, third
 * as an identity map from item holder to its FilterItem, fourth as the ordered FilterItem list
 * whose itemCount values lay out the combined positions, and fifth as a reusable WrapperPosition.
 */
package app.ui;

import views.EmptyStateBinding;

import recycler.AdapterHolder;
import recycler.FilterItem;
import recycler.ItemHolder;
import recycler.ItemStyle;
import recycler.WrapperPosition;

import app.dispatch.ViewModelLazy;

import styles.Styleables;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.credentials.x_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.impl.model.l_2;
import androidx.work.impl.model.m_2;
import androidx.work.impl.model.w;

import com.pritara.android.screens.customs.bar.MeetingBar;
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView;
import com.pritara.android.screens.meetings.details.copilot.CopilotConcatAdapter;
import com.google.android.material.datepicker.MaterialCalendar;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;

public final class CopilotBinding {
    /**
     * Every slot is typed Object and cast at each use, so the stored value must match the type the
     * reading code casts to, or a ClassCastException follows.
     */
    public Object root;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object seventh;

    public CopilotBinding(ConstraintLayout constraintLayout, Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh) {
        this.root = constraintLayout;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    // Loads the calendar item styles and the range fill paint from the MaterialCalendar theme attributes.
    public CopilotBinding(Context ctx) {
        // Attributes are read against Styleables.materialCalendar, so each numeric index below
        // selects an entry of that array, and getResourceId yields 0 for an absent entry.
        TypedArray obtainStyledAttributes = ctx.obtainStyledAttributes(io.sentry.config.a_2.J(ctx, 2130969401, MaterialCalendar.class.getCanonicalName()).data, Styleables.materialCalendar);
        // Slots are not filled in index order (root takes 4, sixth takes 2, first takes 3), so
        // check the assignment itself before changing what a slot holds.
        this.root = ItemStyle.create(ctx, obtainStyledAttributes.getResourceId(4, 0));
        this.sixth = ItemStyle.create(ctx, obtainStyledAttributes.getResourceId(2, 0));
        this.first = ItemStyle.create(ctx, obtainStyledAttributes.getResourceId(3, 0));
        this.second = ItemStyle.create(ctx, obtainStyledAttributes.getResourceId(5, 0));
        // The color list is read here, among the style reads, but it is used only once the Paint
        // exists, where its default color becomes the Paint color.
        ColorStateList colors = kotlin.reflect.full.a_2.p(ctx, obtainStyledAttributes, 7);
        this.third = ItemStyle.create(ctx, obtainStyledAttributes.getResourceId(9, 0));
        this.fourth = ItemStyle.create(ctx, obtainStyledAttributes.getResourceId(8, 0));
        this.fifth = ItemStyle.create(ctx, obtainStyledAttributes.getResourceId(10, 0));
        Paint paint = new Paint();
        this.seventh = paint;
        paint.setColor(colors.getDefaultColor());
        // Recycling hands the TypedArray back for reuse, so every read from it must stay above
        // this call.
        obtainStyledAttributes.recycle();
    }

    /**
     * Leaves every slot null for callers that assign the public fields, since the adapter methods
     * need root, third, fourth and fifth to be set.
     */
    public CopilotBinding() {
    }

    /**
     * Binds an existing view. The seven children fill first through seventh in the order they are
     * checked, and rootView, which must be a ConstraintLayout, becomes root.
     */
    public static CopilotBinding bindCopilotView(View rootView) {
        // i tracks the ID being checked, so the thrown message names the first one whose result
        // was null.
        int i = 2131362129;
        TextView textView = (TextView) x_2.T(2131362129, rootView);
        if (textView != null) {
            i = 2131362420;
            MeetingBar meetingBar = (MeetingBar) x_2.T(2131362420, rootView);
            if (meetingBar != null) {
                i = 2131362557;
                TextView textView2 = (TextView) x_2.T(2131362557, rootView);
                if (textView2 != null) {
                    i = 2131362558;
                    TextView textView3 = (TextView) x_2.T(2131362558, rootView);
                    if (textView3 != null) {
                        i = 2131362591;
                        ImageView imageView = (ImageView) x_2.T(2131362591, rootView);
                        if (imageView != null) {
                            i = 2131362594;
                            RelativeLayout relativeLayout = (RelativeLayout) x_2.T(2131362594, rootView);
                            if (relativeLayout != null) {
                                i = 2131363041;
                                TextView textView4 = (TextView) x_2.T(2131363041, rootView);
                                if (textView4 != null) {
                                    return new CopilotBinding((ConstraintLayout) rootView, textView, meetingBar, textView2, textView3, imageView, relativeLayout, textView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the held ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Binds the panel layout. The header, empty-state and panel children are stored as the values
     * built from them, while the bar child, recycler, swipe layout and text view are stored as the
     * views themselves.
     */
    public static CopilotBinding bindPanelView(View rootView) {
        int i = 2131361965;
        View headerView = x_2.T(2131361965, rootView);
        if (headerView != null) {
            l_2 header = l_2.k(headerView);
            i = 2131362218;
            View barView = x_2.T(2131362218, rootView);
            if (barView != null) {
                i = 2131362220;
                View searchView = x_2.T(2131362220, rootView);
                if (searchView != null) {
                    // The search child must exist and is passed on, but the returned value is
                    // dropped, so no slot holds it.
                    androidx.work.impl.model.i.d(searchView);
                    i = 2131362519;
                    View emptyView = x_2.T(2131362519, rootView);
                    if (emptyView != null) {
                        EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyView);
                        i = 2131362663;
                        PritaraRecyclerView pritaraRecyclerView = (PritaraRecyclerView) x_2.T(2131362663, rootView);
                        if (pritaraRecyclerView != null) {
                            i = 2131362835;
                            View panelView = x_2.T(2131362835, rootView);
                            if (panelView != null) {
                                ViewModelLazy panel = ViewModelLazy.bind(panelView);
                                i = 2131362984;
                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) x_2.T(2131362984, rootView);
                                if (swipeRefreshLayout != null) {
                                    i = 2131363041;
                                    TextView textView = (TextView) x_2.T(2131363041, rootView);
                                    if (textView != null) {
                                        // The slot order here is header, bar, empty state,
                                        // recycler, panel, swipe layout, text view, which differs
                                        // from inflate, so readers must know which factory made
                                        // the instance.
                                        return new CopilotBinding((ConstraintLayout) rootView, header, barView, emptyState, pritaraRecyclerView, panel, swipeRefreshLayout, textView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Inflates the screen layout unattached to viewGroup, so the caller adds the root; the result
     * has no plain TextView slot and ends with the SwipeRefreshLayout.
     */
    public static CopilotBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131558499, viewGroup, false);
        int i = 2131361952;
        View barView = x_2.T(2131361952, inflate);
        if (barView != null) {
            w bar = w.a(barView);
            i = 2131361965;
            View headerView = x_2.T(2131361965, inflate);
            if (headerView != null) {
                l_2 header = l_2.k(headerView);
                i = 2131362095;
                View searchView = x_2.T(2131362095, inflate);
                if (searchView != null) {
                    ViewModelLazy search = ViewModelLazy.bindLayout(searchView);
                    // The root is cast before the remaining checks, so a root of another type
                    // fails with ClassCastException even when all children exist.
                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                    i = 2131362519;
                    View emptyView = x_2.T(2131362519, inflate);
                    if (emptyView != null) {
                        EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyView);
                        i = 2131362663;
                        PritaraRecyclerView pritaraRecyclerView = (PritaraRecyclerView) x_2.T(2131362663, inflate);
                        if (pritaraRecyclerView != null) {
                            i = 2131362835;
                            View voiceView = x_2.T(2131362835, inflate);
                            if (voiceView != null) {
                                // The child at this ID is stored as the value made from it, not as
                                // the raw view.
                                m_2 voice = m_2.Q(voiceView);
                                i = 2131362984;
                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) x_2.T(2131362984, inflate);
                                if (swipeRefreshLayout != null) {
                                    // Slots: first the bar value, second the header, third the
                                    // search, fourth the empty state, fifth the recycler, sixth
                                    // the voice value, seventh the swipe layout.
                                    return new CopilotBinding(constraintLayout, bar, header, search, emptyState, pritaraRecyclerView, voice, swipeRefreshLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Inflates the item layout unattached; the seven children fill the slots in the order they are
     * checked, and the root must be a ConstraintLayout.
     */
    public static CopilotBinding inflateItemView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131558546, viewGroup, false);
        int i = 2131361966;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) x_2.T(2131361966, inflate);
        if (linearLayoutCompat != null) {
            i = 2131362084;
            TextView textView = (TextView) x_2.T(2131362084, inflate);
            if (textView != null) {
                i = 2131362144;
                ImageView imageView = (ImageView) x_2.T(2131362144, inflate);
                if (imageView != null) {
                    i = 2131362278;
                    ImageView imageView2 = (ImageView) x_2.T(2131362278, inflate);
                    if (imageView2 != null) {
                        i = 2131362849;
                        TextView textView2 = (TextView) x_2.T(2131362849, inflate);
                        if (textView2 != null) {
                            i = 2131363010;
                            TextView textView3 = (TextView) x_2.T(2131363010, inflate);
                            if (textView3 != null) {
                                i = 2131363041;
                                TextView textView4 = (TextView) x_2.T(2131363041, inflate);
                                if (textView4 != null) {
                                    return new CopilotBinding((ConstraintLayout) inflate, linearLayoutCompat, textView, imageView, imageView2, textView2, textView3, textView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the first ID whose result was null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    // Allows state restoration only when no wrapped adapter prevents it.
    public final void updateStateRestorationPolicy() {
        // With no FilterItems the loop exits at once with allow still true, so the combined
        // adapter becomes ALLOW.
        boolean allow;
        Iterator it = ((ArrayList) this.fourth).iterator();
        while (true) {
            allow = true;
            if (!it.hasNext()) {
                break;
            }
            FilterItem wrapper = (FilterItem) it.next();
            // A wrapped adapter set to PREVENT, or one set to PREVENT_WHEN_EMPTY while its
            // itemCount is 0, forces PREVENT for all. For example, [ALLOW with 4 items,
            // PREVENT_WHEN_EMPTY with 0 items] gives PREVENT.
            if (wrapper.adapter.stateRestorationPolicy == RecyclerView.Adapter.StateRestorationPolicy.PREVENT || (wrapper.adapter.stateRestorationPolicy == RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY && wrapper.itemCount == 0)) {
                allow = false;
                break;
            }
        }
        RecyclerView.Adapter.StateRestorationPolicy policy = allow ? RecyclerView.Adapter.StateRestorationPolicy.ALLOW : RecyclerView.Adapter.StateRestorationPolicy.PREVENT;
        AdapterHolder adapterHolder = (CopilotConcatAdapter) this.root;
        // The current field is compared first, so applyStateRestorationPolicy runs only when the
        // result differs.
        if (policy != adapterHolder.stateRestorationPolicy) {
            adapterHolder.applyStateRestorationPolicy(policy);
        }
    }

    /**
     * Sums itemCount over the FilterItems before findWrapper, matched by reference, giving its
     * first global position. Counts [2, 4, 1] give 6 for the third item, and an item not in the
     * list gets the sum of all counts.
     */
    public final int countItemsBefore(FilterItem findWrapper) {
        int i = 0;
        for (FilterItem wrapper : (ArrayList<FilterItem>) this.fourth) {
            if (wrapper == findWrapper) {
                break;
            }
            i += wrapper.itemCount;
        }
        return i;
    }

    // Reuses the cached result holder unless it is already in use.
    public final WrapperPosition findWrapperAndLocalPosition(int i) {
        WrapperPosition result = (WrapperPosition) this.fifth;
        if (result.inUse) {
            // A caller that finds the cached holder taken gets a new one. inUse is not cleared in
            // this method, so the cached holder is reused only after other code releases it.
            result = new WrapperPosition();
        } else {
            result.inUse = true;
        }
        Iterator it = ((ArrayList) this.fourth).iterator();
        // localPosition drops by each skipped itemCount. For counts [2, 4, 1] and i = 5, the first
        // item leaves 3, and the second matches because 4 > 3.
        int localPosition = i;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            FilterItem wrapper = (FilterItem) it.next();
            int count = wrapper.itemCount;
            // A zero-count item is always skipped, and a position equal to a count moves on to the
            // next item.
            if (count > localPosition) {
                result.wrapper = wrapper;
                result.localPosition = localPosition;
                break;
            }
            localPosition -= count;
        }
        // A holder whose wrapper is still null means i was at least the total count, such as 7 for
        // counts [2, 4, 1].
        if (((FilterItem) result.wrapper) != null) {
            return result;
        }
        throw new IllegalArgumentException(androidx.compose.ui.focus.a_2.k("Cannot find wrapper for ", i));
    }

    public final FilterItem getWrapper(ItemHolder stateItem) {
        // Lookup is by reference identity, so only the exact ItemHolder recorded when binding is
        // matched; any other holder causes IllegalStateException naming it and this instance.
        FilterItem wrapper = (FilterItem) ((IdentityHashMap) this.third).get(stateItem);
        if (wrapper != null) {
            return wrapper;
        }
        throw new IllegalStateException("Cannot find wrapper for " + stateItem + ", seems like it is not bound by this adapter: " + this);
    }
}
