/*
 * Supplies a ViewPager2 with two fixed pages, c() returning 2 and d(position) the position, and
 * hosts each page fragment in a generated-id FrameLayout. o picks the fragment for a position and
 * records the container id in boundItemIds. bindFragmentToContainer then waits, moves an existing
 * view, or commits a transaction adding the fragment under tag "f" plus its id. u and
 * removeFragment take a page out, storing savedStates for ids 0 and 1. When manager.Q() stops a
 * removal, gcPending is set and gcFragments retries on the next bind or attach.
 */
package com.pritara.android.screens.login;

import L1.Q_2;
import L1.a0;
import L1.y0_2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.collection.w;
import androidx.fragment.app.A_2;
import androidx.fragment.app.B_2;
import androidx.fragment.app.X_2;
import androidx.fragment.app.g0;
import androidx.fragment.app.h0_2;
import androidx.lifecycle.K_2;
import androidx.lifecycle.Lifecycle$State;
import androidx.lifecycle.x_2;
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

public final class LoginPagerAdapter extends a0 {
    public final androidx.media3.exoplayer.hls.c_2 eventDispatcher;
    public final X_2 fragmentManager;
    /**
     * Item id, equal to position, to page fragment; o fills entries and removeFragment drops them.
     */
    public final w fragments;
    /**
     * Read in o to seed a new fragment's field b; written by removeFragment for ids 0 and 1, and
     * dropped for any other id.
     */
    public final w savedStates;
    public final x_2 lifecycle;
    /**
     * Set in n and cleared in q. n throws IllegalArgumentException if it is already set, and the
     * commit path in bindFragmentToContainer dereferences it.
     */
    public PagerMediator mediator;
    /**
     * Item id to container view id; getItemIdForViewHolder requires each container id to appear
     * once.
     */
    public final w boundItemIds;
    /**
     * Set when removeFragment stops because manager.Q() is true; cleared by gcFragments when
     * restorePending is false.
     */
    public boolean gcPending;
    /**
     * While true, gcFragments removes only invalid ids and keeps gcPending set.
     */
    public boolean restorePending;

    @Override
    public final int c() {
        return 2;
    }

    public LoginPagerAdapter(LoginCarouselFragment fragment) {

        final X_2 manager = fragment.i();
        final K_2 lcycle = fragment.e0;
        this.fragments = new w(null);
        this.savedStates = new w(null);
        this.boundItemIds = new w(null);
        // The list starts empty, so the hasNext guards before each transaction pass unless
        // something is added to it later.
        androidx.media3.exoplayer.hls.c_2 dispatcher = new androidx.media3.exoplayer.hls.c_2();
        dispatcher.a = new CopyOnWriteArrayList<>();
        this.eventDispatcher = dispatcher;
        this.restorePending = false;
        this.gcPending = false;
        this.fragmentManager = manager;
        this.lifecycle = lcycle;
        w(true);
    }

    @Override
    public final void n(RecyclerView recyclerView) {
        // One attachment at a time. The page callback, data observer and lifecycle observer are
        // kept on the mediator so q can remove the same objects.
        if (this.mediator != null) {
            throw new IllegalArgumentException();
        }
        PagerMediator pagerMediatorA = new PagerMediator(this);
        this.mediator = pagerMediatorA;
        ViewPager2 pager = PagerMediator.findViewPager(recyclerView);
        pagerMediatorA.viewPager = pager;
        MultiplexCallback callback = new MultiplexCallback(pagerMediatorA, 0);
        pagerMediatorA.pageChangeCallback = callback;
        ((ArrayList) pager.c.b).add(callback);
        Q_2 dataObserver = new Q_2(pagerMediatorA, 3);
        pagerMediatorA.dataObserver = dataObserver;
        v(dataObserver);
        O1.b_2 lifecycleObserver = new O1.b_2(pagerMediatorA, 4);
        pagerMediatorA.lifecycleObserver = lifecycleObserver;
        this.lifecycle.a(lifecycleObserver);
    }

    @Override
    public final void q(RecyclerView recyclerView) {
        // Reverses n's three registrations and clears mediator so n may run again; calling this
        // without a prior n fails on the null mediator.
        PagerMediator pagerMediatorA = this.mediator;
        ViewPager2 pager = PagerMediator.findViewPager(recyclerView);
        MultiplexCallback callback = (MultiplexCallback) pagerMediatorA.pageChangeCallback;
        ((ArrayList) pager.c.b).remove(callback);
        LoginPagerAdapter adapter = (LoginPagerAdapter) pagerMediatorA.adapter;
        Q_2 dataObserver = (Q_2) pagerMediatorA.dataObserver;
        adapter.a_3.unregisterObserver(dataObserver);
        adapter.lifecycle.c((O1.b_2) pagerMediatorA.lifecycleObserver);
        pagerMediatorA.viewPager = null;
        this.mediator = null;
    }

    @Override
    public final long d(int position) {
        // The id is the position, so isValidItemId accepts exactly the two ids c() allows.
        return position;
    }

    // Only the two fixed pages have valid item ids.
    public static boolean isValidItemId(long j) {
        return j >= 0 && j < 2;
    }

    @Override
    public final void o(y0_2 holder, int position) {
        PageHolder pageHolder = (PageHolder) holder;
        long itemId = pageHolder.e;
        int id = ((FrameLayout) pageHolder.a).getId();
        Long itemIdForViewHolder = getItemIdForViewHolder(id);
        // A container bound to another item first loses that item's fragment and mapping. Example:
        // container 7 held item 0 and now binds item 1, so fragment 0 is removed and 0→7 dropped
        // before 1→7 is stored.
        if (itemIdForViewHolder != null && itemIdForViewHolder.longValue() != itemId) {
            removeFragment(itemIdForViewHolder);
            this.boundItemIds.g(itemIdForViewHolder);
        }
        this.boundItemIds.f(itemId, Integer.valueOf(id));
        long j = position;
        if (this.fragments.c(j) < 0) {
            // Position 0 gives LoginPromptFragment, 1 gives LoginFragment, anything else
            // EmptyStateFragment.
            B_2 fragment = position != 0 ? position != 1 ? new EmptyStateFragment() : new LoginFragment() : new LoginPromptFragment();
            A_2 savedState = (A_2) this.savedStates.b(j);
            // A fragment whose t is already set is refused with IllegalStateException before it is
            // seeded.
            if (fragment.t != null) {
                throw new IllegalStateException("Fragment already added");
            }
            Bundle bundle;
            // b receives savedState.a when both are non-null, and null otherwise.
            fragment.b = savedState != null && (bundle = savedState.a) != null ? bundle : null;
            this.fragments.f(j, fragment);
        }
        FrameLayout frameLayout = (FrameLayout) pageHolder.a;
        // A detached container is bound later, in s.
        if (frameLayout.isAttachedToWindow()) {
            bindFragmentToContainer(pageHolder);
        }

        gcFragments();
    }

    @Override
    public final void s(y0_2 viewHolder) {
        // Binds containers that were detached when o ran.
        bindFragmentToContainer((PageHolder) viewHolder);

        gcFragments();
    }

    @Override
    public final void u(y0_2 viewHolder) {
        // Recycling removes the page's fragment, whose state removeFragment stores first for ids 0
        // and 1.
        Long itemIdForViewHolder = this.getItemIdForViewHolder(((FrameLayout) ((PageHolder) viewHolder).a).getId());
        if (itemIdForViewHolder != null) {
            this.removeFragment(itemIdForViewHolder);
            this.boundItemIds.g(itemIdForViewHolder);
        }
    }

    @Override
    public final boolean r(y0_2 viewHolder) {
        // Lets RecyclerView recycle the holder even with transient state.
        return true;
    }


    @Override
    public final y0_2 p(ViewGroup viewGroup, int i) {
        int defaultType = PageHolder.defaultType;
        FrameLayout frameLayout = new FrameLayout(viewGroup.getContext());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        // The generated id is what boundItemIds stores for this container.
        frameLayout.setId(View.generateViewId());
        frameLayout.setSaveEnabled(false);
        return new PageHolder(frameLayout);
    }

    /**
     * Linear scan; null when no item uses the container, and an exception if two do.
     */
    public final Long getItemIdForViewHolder(int viewHolderId) {
        Long l = null;
        for (int i = 0; i < this.boundItemIds.h(); i++) {
            if (((Integer) this.boundItemIds.i(i)).intValue() == viewHolderId) {
                if (l != null) {
                    throw new IllegalStateException("Design assumption violated: a ViewHolder can only be bound to one item at a time.");
                }
                l = Long.valueOf(this.boundItemIds.e(i));
            }
        }
        return l;
    }

    /**
     * The guard rejects a non-null G_3 when s() is false, and the first branch takes s() with a
     * null view, so the getParent() calls below only see a non-null view.
     */
    public final void bindFragmentToContainer(final PageHolder holder)
    {
        B_2 fragment = (B_2) this.fragments.b(holder.e);

        if (fragment == null) {
            throw new IllegalStateException("Design assumption violated.");
        }

        final FrameLayout container = (FrameLayout) holder.a;
        final View view = fragment.G_3;
        if (!fragment.s() && view != null) {
            throw new IllegalStateException("Design assumption violated.");
        }

        final boolean committed = fragment.s();
        final X_2 manager = this.fragmentManager;

        if (committed && view == null) {
            // s() true but no view: AttachRunnable for this fragment and container is registered
            // through V.
            manager.V(new AttachRunnable(this, fragment, container), false);

        } else if (fragment.s() && view.getParent() != null) {
              if (view.getParent() != container) {
                  attachViewToLayout(view, container);
              }
        } else if (fragment.s()) {
            attachViewToLayout(view, container);

        } else if (manager.Q()) {
            // State already saved: retry once the lifecycle allows it.
            if (!manager.K) {
                // The observer gets this adapter and the holder and is registered on lifecycle;
                // when manager.K is true nothing is registered and the page stays unbound.
                final androidx.lifecycle.i observer = new androidx.lifecycle.i(this, holder);
                this.lifecycle.a(observer);
            }

        } else {
            // The AttachRunnable is registered before the transaction is built and run by h().
            manager.V(new AttachRunnable(this, fragment, container), false);

            final androidx.media3.exoplayer.hls.c_2 dispatcher = this.eventDispatcher;

            final ArrayList states = new ArrayList<>();
            final Iterator observerIterator = ((CopyOnWriteArrayList) dispatcher.a).iterator();

            // Any element in the list makes the bind throw before a transaction starts.
            if (observerIterator.hasNext()) {
                throw ComposeStringHelpers.throwClassCast((Iterator)observerIterator);
            }

            try {
                if (fragment.D_3) {
                    // D_3 is cleared on the fragment before it is added.
                    fragment.D_3 = false;
                }

                final androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                // The tag is "f" plus the item id, giving "f0" or "f1"; m then pairs the fragment
                // with STARTED before h runs the transaction.
                transaction.i(0, fragment, "f" + holder.e, 1);
                transaction.m(fragment, Lifecycle$State.STARTED);
                transaction.h();

                this.mediator.setUpdatesEnabled(false);

            } finally {
                // P runs whether the transaction succeeds or throws.
                androidx.media3.exoplayer.hls.c_2.P(states);
            }
        }
    }


    /**
     * Keeps at most one child in the container; more throws. A view already inside is left alone.
     * Otherwise the container is cleared, the view leaves its old parent and is added.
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
        B_2 fragment = (B_2) this.fragments.b(j);

        if (fragment == null) {
            return;
        } else {
            // The view's parent is cast to FrameLayout and emptied before any transaction.
            View view = fragment.G_3;
            if (view != null) {
                ViewParent parent = view.getParent();
                if (parent != null) {
                    ((FrameLayout) parent).removeAllViews();
                }
            }
            // Saved state is kept only for ids 0 and 1.
            if (!isValidItemId(j)) {
                this.savedStates.g(j);
            }
            // With s() false there is no transaction; the entry is simply dropped.
            if (!fragment.s()) {
                this.fragments.g(j);
                return;
            }
            X_2 manager = this.fragmentManager;
            // The removal is deferred: the fragment stays and gcFragments retries later.
            if (manager.Q()) {
                this.gcPending = true;
                return;
            } else {
                // Keep the fragment's saved state so the page can be restored later.
                if (fragment.s() && isValidItemId(j)) {
                    androidx.media3.exoplayer.hls.c_2 dispatcher = this.eventDispatcher;
                    dispatcher.getClass();
                    ArrayList arrayList = new ArrayList();
                    Iterator it = ((CopyOnWriteArrayList) dispatcher.a).iterator();
                    if (it.hasNext()) {
                        throw ComposeStringHelpers.throwClassCast(it);
                    }
                    String who = fragment.e;
                    h0_2 fragmentStore = manager.c;
                    g0 stateManager = (g0) ((HashMap) fragmentStore.c).get(who);
                    // Looks up the fragment's record in manager.c.c by fragment.e. A missing
                    // record, or one holding another fragment, is passed to g0 as an
                    // IllegalStateException and followed by throw null.
                    if (stateManager == null || !stateManager.c.equals(fragment)) {
                        manager.g0(new IllegalStateException(androidx.compose.ui.focus.a_2.l("Fragment ", fragment, " is not currently in the FragmentManager")));
                        throw null;
                    }
                    B_2 fragment2 = stateManager.c;
                    // New state is built only when a_3 is above -1; otherwise null is stored for
                    // the page.
                    A_2 savedState = fragment2.a_3 > -1 ? new A_2(stateManager.o()) : null;
                    androidx.media3.exoplayer.hls.c_2.P(arrayList);
                    this.savedStates.f(j, savedState);
                }
                androidx.media3.exoplayer.hls.c_2 dispatcher2 = this.eventDispatcher;
                dispatcher2.getClass();
                ArrayList arrayList2 = new ArrayList();
                Iterator it2 = ((CopyOnWriteArrayList) dispatcher2.a).iterator();
                if (it2.hasNext()) {
                    throw ComposeStringHelpers.throwClassCast(it2);
                }
                // The entry is dropped only after h() returns; if it throws, the fragment and its
                // entry remain.
                try {
                    androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                    transaction.k(fragment);
                    transaction.h();
                    this.fragments.g(j);
                    return;
                } finally {
                    androidx.media3.exoplayer.hls.c_2.P(arrayList2);
                }
            }
        }
    }

    // Removes fragments whose items are gone or that are no longer shown.
    public final void gcFragments() {
        // Returns at once unless gcPending is set and manager.Q() is false.
        if (!this.gcPending || this.fragmentManager.Q()) {
            return;
        } else {
            androidx.collection.g_2 toRemove = new androidx.collection.g_2(0);
            for (int i = 0; i < this.fragments.h(); i++) {
                long itemId = this.fragments.e(i);
                // Pass one removes ids outside 0 and 1 and their bindings, even while
                // restorePending holds.
                if (!isValidItemId(itemId)) {
                    toRemove.add(Long.valueOf(itemId));
                    this.boundItemIds.g(itemId);
                }
            }
            // Pass two: unbound fragments whose G_3 is null or has no parent are queued. Example:
            // item 1 recycled while Q() was true keeps its fragment; u dropped its binding and its
            // container was emptied, so this pass removes it.
            if (!this.restorePending) {
                this.gcPending = false;
                for (int i2 = 0; i2 < this.fragments.h(); i2++) {
                    long itemId2 = this.fragments.e(i2);
                    if (this.boundItemIds.c(itemId2) < 0) {
                        B_2 fragment = (B_2) this.fragments.b(itemId2);
                        View view;
                        if (fragment == null || (view = fragment.G_3) == null || view.getParent() == null) {
                            toRemove.add(Long.valueOf(itemId2));
                        }
                    }
                }
            }
            // Removal happens after collection because removeFragment changes fragments while the
            // loops above index it.
            androidx.collection.b_2 iterator = new androidx.collection.b_2(toRemove);
            while (iterator.hasNext()) {
                removeFragment(((Long) iterator.next()).longValue());
            }
        }
    }

}
