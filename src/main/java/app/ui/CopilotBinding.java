/*
 * Keeps eight untyped public slots that serve two roles. The static factories fill them with child
 * views of a ConstraintLayout found by resource ID, and throw as soon as one is absent. The
 * instance methods instead read the slots as concatenated-adapter state: root as the
 * CopilotConcatAdapter, third as an identity map from view holder to its AdapterWrapper, fourth as
 * the ordered list of wrappers, and fifth as a reusable WrapperPosition. Positions are mapped by
 * walking fourth in order and summing each wrapper's itemCount, so the order of that list defines
 * the combined item order.
 */
package app.ui;

import com.google.android.material.resources.MaterialResources;
import com.pritara.android.databinding.EmptyStateBinding;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import recycler.AdapterWrapper;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import recycler.WrapperPosition;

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
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pritara.android.screens.customs.bar.MeetingBar;
import com.pritara.android.screens.customs.recycler.PritaraRecyclerView;
import com.pritara.android.screens.meetings.details.copilot.CopilotConcatAdapter;
import com.google.android.material.datepicker.MaterialCalendar;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;

public final class CopilotBinding {
    /**
     * What each slot holds depends on how the instance was built: views from the factories, or
     * adapter state for the instance methods, which cast these slots to the types they expect.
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

    /**
     * Leaves every slot null, so root, third, fourth and fifth must be assigned before any
     * instance method runs.
     */
    public CopilotBinding() {
    }

    /**
     * Binds an already inflated view. The seven children go to first through seventh in lookup
     * order, and rootView itself, which must be a ConstraintLayout, becomes root.
     */
    public static CopilotBinding bindCopilotView(View rootView) {
        // i always holds the ID currently being sought, so the exception below names the first
        // child that was not found.
        int i = 2131362129;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131362129);
        if (textView != null) {
            i = 2131362420;
            MeetingBar meetingBar = (MeetingBar) ViewBindings.findChildViewById(rootView, 2131362420);
            if (meetingBar != null) {
                i = 2131362557;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, 2131362557);
                if (textView2 != null) {
                    i = 2131362558;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, 2131362558);
                    if (textView3 != null) {
                        i = 2131362591;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131362591);
                        if (imageView != null) {
                            i = 2131362594;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131362594);
                            if (relativeLayout != null) {
                                i = 2131363041;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, 2131363041);
                                if (textView4 != null) {
                                    return new CopilotBinding((ConstraintLayout) rootView, textView, meetingBar, textView2, textView3, imageView, relativeLayout, textView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the held ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Inflates the item layout without attaching it to viewGroup, which still supplies the layout
     * params, so the caller must add the returned root itself.
     */
    public static CopilotBinding inflateItemView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(2131558546, viewGroup, false);
        int i = 2131361966;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(inflate, 2131361966);
        if (linearLayoutCompat != null) {
            i = 2131362084;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362084);
            if (textView != null) {
                i = 2131362144;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362144);
                if (imageView != null) {
                    i = 2131362278;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362278);
                    if (imageView2 != null) {
                        i = 2131362849;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362849);
                        if (textView2 != null) {
                            i = 2131363010;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131363010);
                            if (textView3 != null) {
                                i = 2131363041;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131363041);
                                if (textView4 != null) {
                                    return new CopilotBinding((ConstraintLayout) inflate, linearLayoutCompat, textView, imageView, imageView2, textView2, textView3, textView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    // Allows state restoration only when no wrapped adapter prevents it.
    public final void updateStateRestorationPolicy() {
        // With an empty wrapper list the loop exits at once with allow still true, so the combined
        // adapter becomes ALLOW.
        boolean allow;
        Iterator it = ((ArrayList) this.fourth).iterator();
        while (true) {
            allow = true;
            if (!it.hasNext()) {
                break;
            }
            AdapterWrapper wrapper = (AdapterWrapper) it.next();
            // PREVENT_WHEN_EMPTY blocks only while that wrapper reports zero items. For example,
            // [ALLOW with 3 items, PREVENT_WHEN_EMPTY with 0 items] gives PREVENT, and the same
            // list with 2 items in the second wrapper gives ALLOW.
            if (wrapper.adapter.getStateRestorationPolicy() == RecyclerView.Adapter.StateRestorationPolicy.PREVENT || (wrapper.adapter.getStateRestorationPolicy() == RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY && wrapper.itemCount == 0)) {
                allow = false;
                break;
            }
        }
        RecyclerView.Adapter.StateRestorationPolicy policy = allow ? RecyclerView.Adapter.StateRestorationPolicy.ALLOW : RecyclerView.Adapter.StateRestorationPolicy.PREVENT;
        Adapter adapterHolder = (CopilotConcatAdapter) this.root;
        // The setter runs only on a real change, so repeated calls with the same outcome leave the
        // adapter untouched.
        if (policy != adapterHolder.getStateRestorationPolicy()) {
            adapterHolder.setStateRestorationPolicy(policy);
        }
    }

    /**
     * Returns the global index of findWrapper's first item by summing the counts of the wrappers
     * before it, matched by reference. For counts [3, 5, 2] the third wrapper gives 8, and a
     * wrapper that is not in the list gives the total of all counts.
     */
    public final int countItemsBefore(AdapterWrapper findWrapper) {
        int i = 0;
        for (AdapterWrapper wrapper : (ArrayList<AdapterWrapper>) this.fourth) {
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
            // While the cached holder is marked in use, a fresh one is returned instead. inUse
            // stays true until other code resets it, and until then every call allocates.
            result = new WrapperPosition();
        } else {
            result.inUse = true;
        }
        Iterator it = ((ArrayList) this.fourth).iterator();
        // For example, counts [3, 5, 2] with i = 4 skip the first wrapper, leaving local 1, then
        // match the second because 5 > 1, giving local position 1.
        int localPosition = i;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            AdapterWrapper wrapper = (AdapterWrapper) it.next();
            int count = wrapper.itemCount;
            // The strict comparison means a wrapper with zero items is never chosen, and a local
            // position equal to the count moves on to the next wrapper.
            if (count > localPosition) {
                result.wrapper = wrapper;
                result.localPosition = localPosition;
                break;
            }
            localPosition -= count;
        }
        // For counts [3, 5, 2] no wrapper matches i = 10, since the last index is 9, and a holder
        // whose wrapper was never set then ends in the exception.
        if (((AdapterWrapper) result.wrapper) != null) {
            return result;
        }
        throw new IllegalArgumentException("Cannot find wrapper for " + i);
    }

    public final AdapterWrapper getWrapper(ViewHolder stateItem) {
        // The map compares keys by reference, so only the exact holder instance recorded for this
        // adapter is found; any other holder raises IllegalStateException naming it and this
        // instance.
        AdapterWrapper wrapper = (AdapterWrapper) ((IdentityHashMap) this.third).get(stateItem);
        if (wrapper != null) {
            return wrapper;
        }
        throw new IllegalStateException("Cannot find wrapper for " + stateItem + ", seems like it is not bound by this adapter: " + this);
    }
}
