/*
 * Feeds a ViewPager2 two fixed pages and hosts each page's fragment in its own FrameLayout through
 * the carousel's child FragmentManager. Binding creates the page fragment keyed by item id (0
 * gives LoginPromptFragment, 1 gives LoginFragment) and records in boundItemIds which container
 * view id holds which item. bindFragmentToContainer then adds the fragment or moves its view into
 * that container. Recycling calls removeFragment, which keeps the page's saved state for the next
 * fragment with that id. While the manager's state is saved, adding waits on a lifecycle observer
 * and removal sets gcPending so that gcFragments retries.
 */
package com.pritara.android.screens.login;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.collection.ArraySet;
import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.dispatch.ComposeStringHelpers;
import pager.AttachRunnable;
import app.dispatch3.MultiplexCallback;
import pager.PageHolder;
import pager.PagerMediator;
import app.obvavan.EmptyStateFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LoginPagerAdapter extends Adapter {
    public final androidx.media3.exoplayer.hls.c_2 eventDispatcher;
    public final FragmentManager fragmentManager;
    /**
     * Item id to fragment. Filled in onBindViewHolder and emptied by removeFragment once the
     * fragment is out of the manager.
     */
    public final LongSparseArray<Fragment> fragments;
    /**
     * Item id to saved state, read as the initial state of the next fragment created for that id.
     */
    public final LongSparseArray<Fragment.SavedState> savedStates;
    public final Lifecycle lifecycle;
    /**
     * Set by onAttachedToRecyclerView and cleared by onDetachedFromRecyclerView; the add path in
     * bindFragmentToContainer dereferences it.
     */
    public PagerMediator mediator;
    /**
     * Item id to container view id. getItemIdForViewHolder scans the values, so each container id
     * may appear at most once.
     */
    public final LongSparseArray<Integer> boundItemIds;
    /**
     * Set when removeFragment had to defer; cleared in gcFragments only when restorePending is
     * false.
     */
    public boolean gcPending;
    /**
     * While true, gcFragments sweeps only invalid ids and leaves gcPending set.
     */
    public boolean restorePending;

    @Override
    public final int getItemCount() {
        // Two pages, ids 0 and 1; isValidItemId uses the same bound.
        return 2;
    }

    /**
     * Pages are children of the carousel's child manager. The lifecycle cast fails unless it is a
     * LifecycleRegistry.
     */
    public LoginPagerAdapter(LoginCarouselFragment fragment) {

        final FragmentManager manager = fragment.getChildFragmentManager();
        final LifecycleRegistry lcycle = (LifecycleRegistry) fragment.getLifecycle();
        this.fragments = new LongSparseArray<>();
        this.savedStates = new LongSparseArray<>();
        this.boundItemIds = new LongSparseArray<>();
        // The transaction callbacks' list; nothing registers one here, so dispatch finds it empty.
        androidx.media3.exoplayer.hls.c_2 dispatcher = new androidx.media3.exoplayer.hls.c_2(new CopyOnWriteArrayList<>());
        this.eventDispatcher = dispatcher;
        this.restorePending = false;
        this.gcPending = false;
        this.fragmentManager = manager;
        this.lifecycle = lcycle;
        // Stable ids must be set before any observer registers, because RecyclerView refuses the
        // change afterwards; the id-keyed maps depend on them.
        setHasStableIds(true);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only one RecyclerView at a time; a second attach without a detach throws
        // IllegalArgumentException.
        if (this.mediator != null) {
            throw new IllegalArgumentException();
        }
        PagerMediator pagerMediatorA = new PagerMediator(this);
        this.mediator = pagerMediatorA;
        ViewPager2 pager = PagerMediator.findViewPager(recyclerView);
        pagerMediatorA.viewPager = pager;
        // The page callback, data observer and lifecycle observer are all stored on the mediator
        // so the detach can unregister these same objects.
        MultiplexCallback callback = new MultiplexCallback(pagerMediatorA, 0);
        pagerMediatorA.pageChangeCallback = callback;
        pager.registerOnPageChangeCallback(callback);
        // Any change to the data set refreshes the pages' max lifecycle.
        RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                pagerMediatorA.setUpdatesEnabled(true);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                onChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                onChanged();
            }
        };
        pagerMediatorA.dataObserver = dataObserver;
        registerAdapterDataObserver(dataObserver);
        // Every event of the carousel's lifecycle calls setUpdatesEnabled(false) on the mediator.
        LifecycleEventObserver lifecycleObserver = (source, event) -> pagerMediatorA.setUpdatesEnabled(false);
        pagerMediatorA.lifecycleObserver = lifecycleObserver;
        this.lifecycle.addObserver(lifecycleObserver);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Undoes the three registrations from the objects kept on the mediator. Detaching without
        // a prior attach fails on the null mediator.
        PagerMediator pagerMediatorA = this.mediator;
        ViewPager2 pager = PagerMediator.findViewPager(recyclerView);
        MultiplexCallback callback = (MultiplexCallback) pagerMediatorA.pageChangeCallback;
        pager.unregisterOnPageChangeCallback(callback);
        LoginPagerAdapter adapter = (LoginPagerAdapter) pagerMediatorA.adapter;
        RecyclerView.AdapterDataObserver dataObserver = (RecyclerView.AdapterDataObserver) pagerMediatorA.dataObserver;
        adapter.unregisterAdapterDataObserver(dataObserver);
        adapter.lifecycle.removeObserver(pagerMediatorA.lifecycleObserver);
        pagerMediatorA.viewPager = null;
        // Clearing it lets a later onAttachedToRecyclerView succeed.
        this.mediator = null;
    }

    @Override
    public final long getItemId(int position) {
        // Ids equal positions, so fragments (keyed by position) and boundItemIds (keyed by holder
        // id) share keys.
        return position;
    }

    // Only the two fixed pages have valid item ids.
    public static boolean isValidItemId(long j) {
        return j >= 0 && j < 2;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        PageHolder pageHolder = (PageHolder) holder;
        long itemId = pageHolder.getItemId();
        int id = ((FrameLayout) pageHolder.itemView).getId();
        Long itemIdForViewHolder = getItemIdForViewHolder(id);
        // When a container is reused for another item, the old item's fragment is removed first.
        // Example: container 7 held item 0 and now binds item 1, so fragment 0 is removed and 0→7
        // is dropped before 1→7 is stored.
        if (itemIdForViewHolder != null && itemIdForViewHolder.longValue() != itemId) {
            removeFragment(itemIdForViewHolder);
            this.boundItemIds.remove(itemIdForViewHolder);
        }
        this.boundItemIds.put(itemId, Integer.valueOf(id));
        long j = position;
        if (this.fragments.indexOfKey(j) < 0) {
            // Position 0 gives LoginPromptFragment and 1 gives LoginFragment; any other position
            // gives EmptyStateFragment.
            Fragment fragment = position != 0 ? position != 1 ? new EmptyStateFragment() : new LoginFragment() : new LoginPromptFragment();
            Fragment.SavedState savedState = this.savedStates.get(j);
            // A null entry means no stored state, so the fragment starts with none.
            fragment.setInitialSavedState(savedState);
            this.fragments.put(j, fragment);
        }
        FrameLayout frameLayout = (FrameLayout) pageHolder.itemView;
        // A detached container is bound later, by onViewAttachedToWindow.
        if (frameLayout.isAttachedToWindow()) {
            bindFragmentToContainer(pageHolder);
        }

        gcFragments();
    }

    @Override
    public final void onViewAttachedToWindow(ViewHolder viewHolder) {
        // Second entry point for binding, for containers that were detached during
        // onBindViewHolder.
        bindFragmentToContainer((PageHolder) viewHolder);

        gcFragments();
    }

    @Override
    public final void onViewRecycled(ViewHolder viewHolder) {
        // Recycling removes the page's fragment, and removeFragment first saves its state, so a
        // later bind of the same id restores it.
        Long itemIdForViewHolder = this.getItemIdForViewHolder(((FrameLayout) ((PageHolder) viewHolder).itemView).getId());
        if (itemIdForViewHolder != null) {
            this.removeFragment(itemIdForViewHolder);
            this.boundItemIds.remove(itemIdForViewHolder);
        }
    }

    @Override
    public final boolean onFailedToRecycleView(ViewHolder viewHolder) {
        // Lets RecyclerView recycle the holder even when it reports transient state.
        return true;
    }


    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        FrameLayout frameLayout = new FrameLayout(viewGroup.getContext());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // The generated id is the value stored in boundItemIds and how a holder is matched to its
        // item.
        frameLayout.setId(View.generateViewId());
        // The container's own view state is not saved; fragments hold the page state.
        frameLayout.setSaveEnabled(false);
        return new PageHolder(frameLayout);
    }

    /**
     * Linear scan. Returns null when no item uses the container, and throws if two items claim the
     * same one.
     */
    public final Long getItemIdForViewHolder(int viewHolderId) {
        Long l = null;
        for (int i = 0; i < this.boundItemIds.size(); i++) {
            if (this.boundItemIds.valueAt(i).intValue() == viewHolderId) {
                if (l != null) {
                    throw new IllegalStateException("Design assumption violated: a ViewHolder can only be bound to one item at a time.");
                }
                l = Long.valueOf(this.boundItemIds.keyAt(i));
            }
        }
        return l;
    }

    /**
     * Branch order matters. Added-with-null-view is caught first, and the guard below rejects a
     * view on a fragment that was not added, so later getParent() calls only see a non-null view.
     * A fragment whose manager is destroyed while state is saved is left unbound.
     */
    public final void bindFragmentToContainer(final PageHolder holder)
    {
        Fragment fragment = this.fragments.get(holder.getItemId());

        if (fragment == null) {
            throw new IllegalStateException("Design assumption violated.");
        }

        final FrameLayout container = (FrameLayout) holder.itemView;
        final View view = fragment.getView();
        // A fragment that already has a view must be added here.
        if (!fragment.isAdded() && view != null) {
            throw new IllegalStateException("Design assumption violated.");
        }

        final boolean committed = fragment.isAdded();
        final FragmentManager manager = this.fragmentManager;

        if (committed && view == null) {
            // Added but no view yet: AttachRunnable is registered with the manager's lifecycle
            // callbacks, non-recursively, for this fragment and container.
            manager.registerFragmentLifecycleCallbacks(new AttachRunnable(this, fragment, container), false);

        } else if (fragment.isAdded() && view.getParent() != null) {
              // View already in this container: nothing to move.
              if (view.getParent() != container) {
                  attachViewToLayout(view, container);
              }
        } else if (fragment.isAdded()) {
            attachViewToLayout(view, container);

        } else if (manager.isStateSaved()) {
            // State already saved: retry once the lifecycle allows it.
            if (!manager.isDestroyed()) {
                final LifecycleEventObserver observer = new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(androidx.lifecycle.LifecycleOwner source, Lifecycle.Event event) {
                        // Keeps waiting while state is still saved. The first event after that
                        // unregisters the observer and rebinds, but only if the holder is still
                        // attached.
                        if (fragmentManager.isStateSaved()) {
                            return;
                        }
                        source.getLifecycle().removeObserver(this);
                        if (holder.itemView.isAttachedToWindow()) {
                            bindFragmentToContainer(holder);
                        }
                    }
                };
                this.lifecycle.addObserver(observer);
            }

        } else {
            // The callback is registered before the add transaction is built and committed.
            manager.registerFragmentLifecycleCallbacks(new AttachRunnable(this, fragment, container), false);

            // commitNow moves the fragment up to STARTED synchronously, so callbacks registered
            // after the commit would miss its view creation.
            final androidx.media3.exoplayer.hls.c_2 dispatcher = this.eventDispatcher;

            final ArrayList states = new ArrayList<>();
            final Iterator observerIterator = ((CopyOnWriteArrayList) dispatcher.target).iterator();

            // The list was empty at construction, so this passes unless something has since been
            // added to it; if it has, the bind throws before any transaction.
            if (observerIterator.hasNext()) {
                throw ComposeStringHelpers.throwClassCast((Iterator)observerIterator);
            }

            try {
                fragment.setMenuVisibility(false);

                final FragmentTransaction transaction = manager.beginTransaction();
                // The tag is "f" plus the item id, giving "f0" or "f1".
                transaction.add(fragment, "f" + holder.getItemId());
                // Caps the fragment at STARTED; commitNow requires that state is not saved, which
                // the previous branch ensured.
                transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
                transaction.commitNow();

                this.mediator.setUpdatesEnabled(false);

            } finally {
                // Runs whether the commit succeeds or throws.
                androidx.media3.exoplayer.hls.c_2.checkEmpty(states);
            }
        }
    }


    /**
     * A container holds at most one child; more than one throws. If the view is already its child,
     * nothing changes. Otherwise the container is cleared, the view leaves its old parent and is
     * added. Example: a view moving from container A into B, where B has a stale child, clears B,
     * is removed from A and lands in B.
     */
    public static void attachViewToLayout(View view, FrameLayout frameLayout) {
        if (frameLayout.getChildCount() > 1) {
            throw new IllegalStateException("Design assumption violated.");
        } else if (view.getParent() != frameLayout) {
            if (frameLayout.getChildCount() > 0) {
                frameLayout.removeAllViews();
            }
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            frameLayout.addView(view);
        }
    }

    public final void removeFragment(long j) {
        // No fragment for the id: nothing to do.
        Fragment fragment = this.fragments.get(j);

        if (fragment == null) {
            return;
        } else {
            View view = fragment.getView();
            if (view != null) {
                ViewParent parent = view.getParent();
                if (parent != null) {
                    ((FrameLayout) parent).removeAllViews();
                }
            }
            // Only ids 0 and 1 keep saved state; state for any other id is discarded and cannot be
            // restored.
            if (!isValidItemId(j)) {
                this.savedStates.remove(j);
            }
            // A fragment that was never added has no transaction to run, so the entry is just
            // forgotten.
            if (!fragment.isAdded()) {
                this.fragments.remove(j);
                return;
            }
            FragmentManager manager = this.fragmentManager;
            // Once state is saved, removal is deferred: the fragment stays and gcFragments retries
            // later.
            if (manager.isStateSaved()) {
                this.gcPending = true;
                return;
            } else {
                // Keep the fragment's saved state so the page can be restored later.
                if (fragment.isAdded() && isValidItemId(j)) {
                    androidx.media3.exoplayer.hls.c_2 dispatcher = this.eventDispatcher;
                    dispatcher.getClass();
                    ArrayList arrayList = new ArrayList();
                    Iterator it = ((CopyOnWriteArrayList) dispatcher.target).iterator();
                    if (it.hasNext()) {
                        throw ComposeStringHelpers.throwClassCast(it);
                    }
                    // Throws when the fragment is not in this manager; a fragment that was never
                    // created yields null, which is stored for the page.
                    Fragment.SavedState savedState = manager.saveFragmentInstanceState(fragment);
                    androidx.media3.exoplayer.hls.c_2.checkEmpty(arrayList);
                    this.savedStates.put(j, savedState);
                }
                androidx.media3.exoplayer.hls.c_2 dispatcher2 = this.eventDispatcher;
                dispatcher2.getClass();
                ArrayList arrayList2 = new ArrayList();
                Iterator it2 = ((CopyOnWriteArrayList) dispatcher2.target).iterator();
                if (it2.hasNext()) {
                    throw ComposeStringHelpers.throwClassCast(it2);
                }
                // The fragments entry is dropped only after commitNow returns; if the commit
                // throws, the entry and the added fragment remain.
                try {
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commitNow();
                    this.fragments.remove(j);
                    return;
                } finally {
                    // Runs even when the remove transaction throws.
                    androidx.media3.exoplayer.hls.c_2.checkEmpty(arrayList2);
                }
            }
        }
    }

    // Removes fragments whose items are gone or that are no longer shown.
    public final void gcFragments() {
        // Does nothing until removeFragment has deferred a removal, and nothing while state is
        // saved.
        if (!this.gcPending || this.fragmentManager.isStateSaved()) {
            return;
        } else {
            // Ids are collected first and removed afterwards, because removeFragment edits
            // fragments while the loops index it.
            ArraySet<Long> toRemove = new ArraySet<>(0);
            for (int i = 0; i < this.fragments.size(); i++) {
                long itemId = this.fragments.keyAt(i);
                // Pass one: ids outside 0 and 1 are removed and unbound, even while restorePending
                // holds.
                if (!isValidItemId(itemId)) {
                    toRemove.add(Long.valueOf(itemId));
                    this.boundItemIds.remove(itemId);
                }
            }
            // Pass two: any fragment not bound to a container whose view is missing or detached
            // goes. Example: item 1 recycled while state was saved keeps its fragment with
            // gcPending set; onViewRecycled has dropped its binding and removeFragment emptied its
            // container, so the next bind finds item 1 unbound with a parentless view and removes
            // it.
            if (!this.restorePending) {
                this.gcPending = false;
                for (int i2 = 0; i2 < this.fragments.size(); i2++) {
                    long itemId2 = this.fragments.keyAt(i2);
                    if (this.boundItemIds.indexOfKey(itemId2) < 0) {
                        Fragment fragment = this.fragments.get(itemId2);
                        View view;
                        if (fragment == null || (view = fragment.getView()) == null || view.getParent() == null) {
                            toRemove.add(Long.valueOf(itemId2));
                        }
                    }
                }
            }
            Iterator<Long> iterator = toRemove.iterator();
            while (iterator.hasNext()) {
                removeFragment(((Long) iterator.next()).longValue());
            }
        }
    }

}
