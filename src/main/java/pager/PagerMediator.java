package pager;

import android.view.ViewParent;

import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pritara.android.screens.login.LoginPagerAdapter;

/**
 * Keeps only the login pager's current page resumed: the other added pages are capped at
 * STARTED. The adapter registers the page, data and lifecycle callbacks held here while it is
 * attached to its RecyclerView.
 */
public final class PagerMediator {
    public final LoginPagerAdapter adapter;
    public ViewPager2 viewPager;
    public ViewPager2.OnPageChangeCallback pageChangeCallback;
    public RecyclerView.AdapterDataObserver dataObserver;
    public LifecycleEventObserver lifecycleObserver;
    // The item id that was last made primary; -1 before the first update.
    private long primaryItemId = -1;

    public PagerMediator(LoginPagerAdapter adapter) {
        this.adapter = adapter;
    }

    /** The pager that hosts the adapter's RecyclerView. */
    public static ViewPager2 findViewPager(RecyclerView recyclerView) {
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof ViewPager2) {
            return (ViewPager2) parent;
        }
        throw new IllegalStateException("Expected ViewPager2 instance. Got: " + parent);
    }

    /**
     * Moves the current page's fragment to RESUMED and the other added fragments to STARTED.
     * With dataSetChanged false nothing is done while the primary item stays the same.
     */
    public void setUpdatesEnabled(boolean dataSetChanged) {
        if (adapter.fragmentManager.isStateSaved() || viewPager == null
                || viewPager.getScrollState() != ViewPager2.SCROLL_STATE_IDLE) {
            return;
        }
        LongSparseArray<Fragment> fragments = adapter.fragments;
        int itemCount = adapter.getItemCount();
        if (fragments.isEmpty() || itemCount == 0) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        if (currentItem >= itemCount) {
            return;
        }
        long currentItemId = adapter.getItemId(currentItem);
        if (currentItemId == primaryItemId && !dataSetChanged) {
            return;
        }
        Fragment current = fragments.get(currentItemId);
        if (current == null || !current.isAdded()) {
            return;
        }
        primaryItemId = currentItemId;
        FragmentTransaction transaction = adapter.fragmentManager.beginTransaction();
        Fragment toResume = null;
        for (int i = 0; i < fragments.size(); i++) {
            long itemId = fragments.keyAt(i);
            Fragment fragment = fragments.valueAt(i);
            if (!fragment.isAdded()) {
                continue;
            }
            if (itemId != primaryItemId) {
                transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            } else {
                toResume = fragment;
            }
            fragment.setMenuVisibility(itemId == primaryItemId);
        }
        if (toResume != null) {
            transaction.setMaxLifecycle(toResume, Lifecycle.State.RESUMED);
        }
        if (!transaction.isEmpty()) {
            transaction.commitNow();
        }
    }
}
