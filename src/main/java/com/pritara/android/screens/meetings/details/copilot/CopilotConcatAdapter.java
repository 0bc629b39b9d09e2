/*
 * Drives a RecyclerView through one class whose every callback switches on adapterType. Modes 0
 * and 1 read rows straight from the ArrayList held in data and choose layouts and holders
 * themselves. Mode 2 keeps a CopilotBinding in data and forwards each call to the sub-adapter that
 * owns the position or holder. In mode 2, getItemViewType hands out global view types that
 * onCreateViewHolder maps back to local ones. onBindViewHolder records which wrapper bound each
 * holder so the recycle callbacks and findRelativeAdapterPositionIn can find it later, and
 * position lookups borrow a WrapperPosition that is cleared and stored back after each use.
 */
package com.pritara.android.screens.meetings.details.copilot;

import kotlin.text.StringsKt;
import androidx.viewbinding.ViewBindings;
import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import recycler.NoIdStorage;
import app.ui.CopilotBinding;
import app.ui.binding.TwoTextBinding;
import recycler.SharedIdStorage;
import androidx.recyclerview.widget.ConcatAdapter.Config;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import recycler.AdapterWrapper;
import recycler.IsolatedIdStorage;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import recycler.StableIdStorage;
import recycler.WrapperPosition;
import types.ViewTypeStore;

import com.pritara.android.domains.models.TranscriptionCitation;
import com.pritara.android.screens.entities.InviteeQuestionsEntity;
import com.pritara.android.screens.schedulers.SchedulerBaseViewHolder;
import com.pritara.android.screens.schedulers.SchedulerManagedViewHolder;
import com.pritara.android.screens.schedulers.SchedulerSharedViewHolder;
import com.pritara.android.screens.schedulers.SchedulerStableBase;
import com.pritara.android.screens.schedulers.SchedulersViewItem;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Adapter for transcript citations (type 0), scheduler invitee questions (type 1)
 * or a concatenation of several sub-adapters (type 2).
 */
public final class CopilotConcatAdapter extends Adapter {

    /**
     * Fixed at construction: the array constructor always sets 2, while the int constructor takes
     * any value. Values other than 0 and 1 fall into the default branches of onCreateViewHolder,
     * getItemCount, getItemId and onBindViewHolder, which follow the mode-2 path.
     */
    public final int adapterType;
    /**
     * Holds an ArrayList of TranscriptionCitation items in mode 0, an ArrayList of
     * SchedulerStableBase items in mode 1, and the CopilotBinding in mode 2. The int constructor
     * leaves it null, so the caller must assign the list before the RecyclerView asks for counts,
     * or getItemCount throws NullPointerException.
     */
    public Object data;

    /**
     * Mode 0 keeps the default type from super, so every citation row shares one type. Mode 1
     * picks a type by item class. Mode 2 converts the owning sub-adapter's local type into a
     * global one.
     */
    @Override
    public int getItemViewType(int position) {
        switch (this.adapterType) {
            case 1:
                // Invitee items get type 2131558586, which onCreateViewHolder also inflates as the
                // layout for the row with an image, a switch and a text.
                if (((SchedulerStableBase) ((ArrayList) this.data).get(position)) instanceof SchedulersViewItem.Invitee) {
                    return 2131558586;
                }
                // Header items get 2131558587, which onCreateViewHolder builds as a
                // SchedulerSharedViewHolder around a TwoTextBinding.
                if (((SchedulerStableBase) ((ArrayList) this.data).get(position)) instanceof SchedulersViewItem.Header) {
                    return 2131558587;
                }
                return 2131558575;
            case 2:
                {
                    CopilotBinding copilotBinding = (CopilotBinding) this.data;
                    // Splits the global position into the owning wrapper and a position local to
                    // it; both are read out before the WrapperPosition is cleared below.
                    WrapperPosition wrapperPosition = copilotBinding.findWrapperAndLocalPosition(position);
                    AdapterWrapper wrapper = (AdapterWrapper) wrapperPosition.wrapper;
                    int localPosition = wrapperPosition.localPosition;
                    recycler.ViewTypeLookup typeLookup = wrapper.viewTypeLookup;
                    int localType = wrapper.adapter.getItemViewType(localPosition);
                    SparseIntArray localToGlobal = (SparseIntArray) typeLookup.a;
                    // indexOfKey returns a negative value for an absent key, so index > -1 means
                    // this local type already has a global type.
                    int index = localToGlobal.indexOfKey(localType);
                    int globalType;
                    if (index > -1) {
                        globalType = localToGlobal.valueAt(index);
                    } else {
                        // First time this local type is seen: allocate a new global view type for it.
                        ViewTypeStore typeStore = (ViewTypeStore) typeLookup.d;
                        AdapterWrapper owner = (AdapterWrapper) typeLookup.c;
                        // Takes the store's counter and advances it, so each newly seen local type
                        // gets a fresh global type; for example, with the counter at 0, local type
                        // 7 becomes global 0 and the counter moves to 1.
                        globalType = typeStore.nextViewType;
                        typeStore.nextViewType = globalType + 1;
                        // Registering the owner under the global type lets a lookup in
                        // wrappersByType find the wrapper from the view type alone, which is how
                        // onCreateViewHolder resolves it.
                        typeStore.wrappersByType.put(globalType, owner);
                        // Both directions are recorded: local-to-global here for later
                        // getItemViewType calls, and global-to-local in the reverse SparseIntArray
                        // of the same viewTypeLookup, which onCreateViewHolder reads to turn
                        // global 0 back into local 7.
                        localToGlobal.put(localType, globalType);
                        ((SparseIntArray) typeLookup.b).put(globalType, localType);
                    }
                    // Clears the borrowed WrapperPosition and stores it in fifth so no stale
                    // wrapper or position survives past this call; getItemId and onBindViewHolder
                    // do the same reset after their lookups.
                    wrapperPosition.inUse = false;
                    wrapperPosition.wrapper = null;
                    wrapperPosition.localPosition = -1;
                    copilotBinding.fifth = wrapperPosition;
                    return globalType;
                }
            default:
                return super.getItemViewType(position);
        }
    }

    /**
     * Forwards recycling to the sub-adapter that bound the holder, then drops the holder's entry.
     * A holder with no entry from onBindViewHolder throws IllegalStateException, and modes 0 and 1
     * do nothing.
     */
    @Override
    public void onViewRecycled(ViewHolder holder) {
        switch (this.adapterType) {
            case 2:
                {
                    CopilotBinding copilotBinding = (CopilotBinding) this.data;
                    // IdentityHashMap keys on the holder instance itself, so equals or hashCode
                    // overrides on a holder cannot make two holders share an entry.
                    IdentityHashMap identityHashMap = (IdentityHashMap) copilotBinding.third;
                    AdapterWrapper wrapper = (AdapterWrapper) identityHashMap.get(holder);
                    if (wrapper == null) {
                        throw new IllegalStateException("Cannot find wrapper for " + holder + ", seems like it is not bound by this adapter: " + copilotBinding);
                    }
                    wrapper.adapter.onViewRecycled(holder);
                    identityHashMap.remove(holder);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Mode 2 forwards to the sub-adapter of the wrapper that getWrapper returns for this holder;
     * other modes ignore the callback.
     */
    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        switch (this.adapterType) {
            case 2:
                ((CopilotBinding) this.data).getWrapper(holder).adapter.onViewAttachedToWindow(holder);
                return;
            default:
                return;
        }
    }

    /**
     * Registers each RecyclerView once and forwards the attach to every sub-adapter. A second
     * attach of the same view returns early, so sub-adapters are not told twice.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        switch (this.adapterType) {
            case 2:
                {
                    CopilotBinding copilotBinding = (CopilotBinding) this.data;
                    ArrayList arrayList = (ArrayList) copilotBinding.second;
                    int size = arrayList.size();
                    boolean found = false;
                    int index = 0;
                    while (true) {
                        if (index >= size) {
                            break;
                        }
                        // Referents are compared by identity; a cleared reference simply fails to
                        // match and stays in the list until onDetachedFromRecyclerView happens to
                        // prune it.
                        if (((WeakReference) arrayList.get(index)).get() == recyclerView) {
                            found = true;
                            break;
                        }
                        index++;
                    }
                    if (found) {
                        return;
                    }
                    // Only a WeakReference is kept, so this list alone does not keep a
                    // RecyclerView reachable.
                    arrayList.add(new WeakReference(recyclerView));
                    Iterator it = ((ArrayList) copilotBinding.fourth).iterator();
                    while (it.hasNext()) {
                        ((AdapterWrapper) it.next()).adapter.onAttachedToRecyclerView(recyclerView);
                    }
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Mode 0 ignores viewType and always builds a CitationViewHolder. Mode 1 accepts only the
     * Invitee and Header types. Every other mode resolves the global type through the wrapper
     * registry.
     */
    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.adapterType) {
            case 0:
                {
                    // Inflating with attachToRoot false leaves adding the row to the RecyclerView,
                    // while the parent still supplies layout params.
                    View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558549, viewGroup, false);
                    // missingId always holds the id being looked up, so the three ids are checked
                    // in order and the exception below names the first one that is absent.
                    int missingId = 2131362084;
                    TextView timestampView = (TextView) ViewBindings.findChildViewById(view, 2131362084);
                    if (timestampView != null) {
                        missingId = 2131363041;
                        TextView speakerView = (TextView) ViewBindings.findChildViewById(view, 2131363041);
                        if (speakerView != null) {
                            missingId = 2131363066;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363066);
                            if (textView != null) {
                                return new CitationViewHolder(new databinding.CitationBinding((ConstraintLayout) view, timestampView, speakerView, textView));
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
            case 1:
                if (viewType == 2131558586) {
                    View view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558586, viewGroup, false);
                    // Same first-missing-id pattern for the image, then the switch, then the text:
                    // missingId already holds the image id if the image lookup fails, and is
                    // changed only when the switch or the text turns out absent.
                    int missingId = 2131362278;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362278);
                    if (imageView != null) {
                        SwitchMaterial switchMaterial = (SwitchMaterial) ViewBindings.findChildViewById(view, 2131362394);
                        if (switchMaterial == null) {
                            missingId = 2131362394;
                        } else {
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363041);
                            if (textView != null) {
                                return new SchedulerManagedViewHolder(new databinding.SchedulerManagedBinding((ConstraintLayout) view, imageView, switchMaterial, textView));
                            }
                            missingId = 2131363041;
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                }
                if (viewType == 2131558587) {
                    return new SchedulerSharedViewHolder(TwoTextBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
                }
                // Reached by any mode-1 view type that is neither the Invitee type nor the Header
                // type.
                throw new IllegalArgumentException("InvalidViewType");
            default:
                {
                    CopilotBinding copilotBinding = (CopilotBinding) this.data;
                    // An unregistered global type throws IllegalArgumentException before any
                    // sub-adapter is asked.
                    AdapterWrapper wrapper = (AdapterWrapper) ((ViewTypeStore) copilotBinding.first).wrappersByType.get(viewType);
                    if (wrapper == null) {
                        throw new IllegalArgumentException("Cannot find the wrapper for global view type " + viewType);
                    }
                    recycler.ViewTypeLookup typeLookup = wrapper.viewTypeLookup;
                    // The wrapper's reverse map turns the global type back into the local type its
                    // adapter understands; for example, global 0 recorded for local 7 reaches the
                    // sub-adapter as 7. A missing entry throws IllegalStateException naming the
                    // sub-adapter.
                    SparseIntArray globalToLocal = (SparseIntArray) typeLookup.b;
                    int indexOfKey = globalToLocal.indexOfKey(viewType);
                    if (indexOfKey < 0) {
                        throw new IllegalStateException(("requested global type " + viewType + " does not belong to the adapter:" + ((AdapterWrapper) typeLookup.c).adapter).toString());
                    }
                    return wrapper.adapter.onCreateViewHolder(viewGroup, globalToLocal.valueAt(indexOfKey));
                }
        }
    }

    /**
     * Modes 0 and 1 report the list size. Other modes sum each wrapper's itemCount field without
     * calling the sub-adapters; for example, wrappers holding 3 and 5 rows give 8.
     */
    @Override
    public final int getItemCount() {
        switch (this.adapterType) {
            case 0:
                return ((ArrayList) this.data).size();
            case 1:
                return ((ArrayList) this.data).size();
            default:
                {
                    int size = 0;
                    for (AdapterWrapper wrapper : (ArrayList<AdapterWrapper>) ((CopilotBinding) this.data).fourth) {
                        size += wrapper.itemCount;
                    }
                    return size;
                }
        }
    }

    /**
     * Builds mode 2: it creates the shared CopilotBinding state from Config.DEFAULT, picks a
     * stable-id storage from its mode, then wraps each distinct sub-adapter in array order and
     * announces its rows. setHasStableIds comes last.
     */
    public CopilotConcatAdapter(Adapter[] adapters) {
        this.adapterType = 2;
        Config config = Config.DEFAULT;
        List<Adapter> adapterList = Arrays.asList(adapters);
        CopilotBinding copilotBinding = new CopilotBinding();
        copilotBinding.second = new ArrayList<>();
        copilotBinding.third = new IdentityHashMap<>();
        copilotBinding.fourth = new ArrayList<>();
        copilotBinding.fifth = new WrapperPosition();
        // root lets the shared state call notifyItemRangeInserted on this adapter when a wrapper
        // is added.
        copilotBinding.root = this;
        ViewTypeStore typeStore = new ViewTypeStore();
        typeStore.wrappersByType = new SparseArray<>();
        // Global view types start at 0 and grow by one for each new local type that
        // getItemViewType meets.
        typeStore.nextViewType = 0;
        copilotBinding.first = typeStore;
        // Config.DEFAULT in androidx uses StableIdMode.NO_STABLE_IDS, so this constructor takes
        // the NoIdStorage branch and ends with setHasStableIds(false).
        ConcatAdapter.Config.StableIdMode stableIdMode = config.stableIdMode;
        copilotBinding.sixth = stableIdMode;
        if (stableIdMode != ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS) {
            if (stableIdMode != ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS) {
                if (stableIdMode != ConcatAdapter.Config.StableIdMode.SHARED_STABLE_IDS) {
                    throw new IllegalArgumentException("unknown stable id mode");
                }
                copilotBinding.seventh = new SharedIdStorage();
            } else {
                IsolatedIdStorage idStorage = new IsolatedIdStorage();
                idStorage.nextStableId = 0L;
                copilotBinding.seventh = idStorage;
            }
        } else {
            NoIdStorage holder = new NoIdStorage();
            copilotBinding.seventh = holder;
        }
        this.data = copilotBinding;
        Iterator it2 = adapterList.iterator();
        while (it2.hasNext()) {
            Adapter adapter = (Adapter) it2.next();
            ArrayList arrayList = (ArrayList) copilotBinding.fourth;
            // size is the current wrapper count, so each new wrapper goes in at the end and
            // sub-adapters keep their array order.
            int size = arrayList.size();
            if (size < 0 || size > arrayList.size()) {
                throw new IndexOutOfBoundsException("Index must be between 0 and " + arrayList.size() + ". Given:" + size);
            }
            // With stable ids on, checkArgument throws IllegalArgumentException for a sub-adapter
            // without stable ids. With them off, a sub-adapter that has stable ids only logs a
            // warning.
            if (((ConcatAdapter.Config.StableIdMode) copilotBinding.sixth) != ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS) {
                androidx.core.util.Preconditions.checkArgument(adapter.hasStableIds(), "All sub adapters must have stable ids when stable id mode is ISOLATED_STABLE_IDS or SHARED_STABLE_IDS");
            } else if (adapter.hasStableIds()) {
                android.util.Log.w("ConcatAdapter", "Stable ids in the adapter will be ignored as the ConcatAdapter is configured not to have stable ids");
            }
            int wrapperCount = arrayList.size();
            int index = 0;
            while (true) {
                if (index >= wrapperCount) {
                    index = -1;
                    break;
                }
                // Duplicates are found by reference equality on the adapter, so an equal but
                // distinct adapter instance is still added.
                if (((AdapterWrapper) arrayList.get(index)).adapter == adapter) {
                    break;
                }
                index++;
            }
            // Skip adapters that were already added.
            AdapterWrapper existing = index == -1 ? null : (AdapterWrapper) arrayList.get(index);
            if (existing != null) {
                continue;
            }
            // Each wrapper gets its own stable-id lookup from the shared storage, and getItemId
            // uses it to map local ids to global ones.
            AdapterWrapper wrapper = new AdapterWrapper(adapter, copilotBinding, (ViewTypeStore) copilotBinding.first, ((StableIdStorage) copilotBinding.seventh).createStableIdLookup());
            arrayList.add(size, wrapper);
            for (WeakReference reference : (ArrayList<WeakReference>) copilotBinding.second) {
                RecyclerView recyclerView = (RecyclerView) reference.get();
                if (recyclerView != null) {
                    adapter.onAttachedToRecyclerView(recyclerView);
                }
            }
            // Rows are announced only when the sub-adapter already has items. For example, if
            // countItemsBefore returns 3 and the wrapper holds 5, an insertion of 5 items starting
            // at position 3 is reported.
            if (wrapper.itemCount > 0) {
                ((CopilotConcatAdapter) copilotBinding.root).notifyItemRangeInserted(copilotBinding.countItemsBefore(wrapper), wrapper.itemCount);
            }
            // Called once for each newly added wrapper; skipped duplicates never reach it because
            // of the continue above.
            copilotBinding.updateStateRestorationPolicy();
        }
        // Any mode other than NO_STABLE_IDS that gets this far is isolated or shared, since other
        // values threw above, and both of those get stable ids.
        boolean hasStableIds = true;
        if (copilotBinding.sixth == ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS) {
            hasStableIds = false;
        }
        setHasStableIds(hasStableIds);
    }

    /**
     * Modes 0 and 1 use the item's hashCode widened to long, so two items with equal hash codes
     * share an id, and an item whose hashCode changes gets a new id. Other modes map the
     * sub-adapter's local id to a global one through the wrapper's stable-id lookup.
     */
    @Override
    public final long getItemId(int position) {
        switch (this.adapterType) {
            case 0:
                return ((TranscriptionCitation) ((ArrayList) this.data).get(position)).hashCode();
            case 1:
                return ((SchedulerStableBase) ((ArrayList) this.data).get(position)).hashCode();
            default:
                {
                    CopilotBinding copilotBinding = (CopilotBinding) this.data;
                    WrapperPosition wrapperPosition = copilotBinding.findWrapperAndLocalPosition(position);
                    AdapterWrapper wrapper = (AdapterWrapper) wrapperPosition.wrapper;
                    int localPosition = wrapperPosition.localPosition;
                    long localId = wrapper.adapter.getItemId(localPosition);
                    long globalId = wrapper.stableIdLookup.localToGlobal(localId);
                    wrapperPosition.inUse = false;
                    wrapperPosition.wrapper = null;
                    wrapperPosition.localPosition = -1;
                    copilotBinding.fifth = wrapperPosition;
                    return globalId;
                }
        }
    }

    /**
     * Mode 0 fills a citation row, and mode 1 fills a scheduler row only when the item class and
     * the holder class match. Other modes delegate to the owning sub-adapter at its local
     * position.
     */
    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        switch (this.adapterType) {
            case 0:
                {
                    CitationViewHolder citationHolder = (CitationViewHolder) holder;
                    TranscriptionCitation citation = (TranscriptionCitation) ((ArrayList) this.data).get(position);
                    // The speaker goes in as is. The timestamp double is cast to int, dropping the
                    // fraction (75.9 becomes 75), before formatTimestamp, and a null timestamp
                    // shows an empty string.
                    databinding.CitationBinding binding = citationHolder.binding;
                    ((TextView) binding.c).setText(citation.getSpeaker());
                    ((TextView) binding.b).setText(citation.getTimestamp() != null
                            ? com.google.android.play.core.ktx.MiscUtils.formatTimestamp((int) citation.getTimestamp().doubleValue(), true)
                            : "");
                    // Text is trimmed at both ends with Kotlin's trim. A null text is passed
                    // through as null, which a TextView shows as empty.
                    TextView textView = (TextView) binding.d;
                    String text = citation.getText();
                    textView.setText(text != null ? StringsKt.trim((CharSequence) text).toString() : null);
                    return;
                }
            case 1:
                {
                    SchedulerBaseViewHolder schedulerHolder = (SchedulerBaseViewHolder) holder;
                    Context context = schedulerHolder.itemView.getContext();
                    SchedulerStableBase item = (SchedulerStableBase) ((ArrayList) this.data).get(position);
                    // Header rows only make both texts and the divider visible; no text is set
                    // here. An item and holder that do not match bind nothing at all.
                    if (item instanceof SchedulersViewItem.Header) {
                        if (schedulerHolder instanceof SchedulerSharedViewHolder) {
                            TwoTextBinding binding = ((SchedulerSharedViewHolder) schedulerHolder).binding;
                            binding.firstText.setVisibility(View.VISIBLE);
                            binding.secondText.setVisibility(View.VISIBLE);
                            binding.divider.setVisibility(View.VISIBLE);
                        }
                    } else if ((item instanceof SchedulersViewItem.Invitee) && (schedulerHolder instanceof SchedulerManagedViewHolder)) {
                        InviteeQuestionsEntity entity = ((SchedulersViewItem.Invitee) item).getEntity();
                        SchedulerManagedViewHolder schedulerManagedViewHolder = (SchedulerManagedViewHolder) schedulerHolder;
                        ImageView imageView = (ImageView) schedulerManagedViewHolder.binding.b;
                        SwitchMaterial switchMaterial = (SwitchMaterial) schedulerManagedViewHolder.binding.c;
                        // Required invitees get icon 2131231112 and others get 2131231111.
                        // isEnabled drives both the switch's checked state and its label.
                        imageView.setImageResource(entity.isRequired() ? 2131231112 : 2131231111);
                        ((TextView) schedulerManagedViewHolder.binding.d).setText(entity.getRole());
                        switchMaterial.setChecked(entity.isEnabled());
                        switchMaterial.setText(entity.isEnabled() ? context.getString(2131887169) : context.getString(2131886752));
                    }
                    return;
                }
            default:
                {
                    CopilotBinding copilotBinding = (CopilotBinding) this.data;
                    WrapperPosition wrapperPosition = copilotBinding.findWrapperAndLocalPosition(position);
                    ((IdentityHashMap) copilotBinding.third).put(holder, (AdapterWrapper) wrapperPosition.wrapper);
                    // The holder-to-wrapper entry just stored is what onViewRecycled,
                    // onFailedToRecycleView and findRelativeAdapterPositionIn read later, so it
                    // must be in place before binding.
                    AdapterWrapper wrapper = (AdapterWrapper) wrapperPosition.wrapper;
                    int localPosition = wrapperPosition.localPosition;
                    // Going through Adapter's public bindViewHolder rather than onBindViewHolder
                    // lets RecyclerView's own pre-bind bookkeeping run for the sub-adapter too.
                    wrapper.adapter.bindViewHolder(holder, localPosition);
                    wrapperPosition.inUse = false;
                    wrapperPosition.wrapper = null;
                    wrapperPosition.localPosition = -1;
                    copilotBinding.fifth = wrapperPosition;
                    return;
                }
        }
    }

    /**
     * Returns the sub-adapter's answer and drops the holder's entry either way. A holder with no
     * entry throws IllegalStateException, and other modes keep RecyclerView's default.
     */
    @Override
    public boolean onFailedToRecycleView(ViewHolder holder) {
        switch (this.adapterType) {
            case 2:
                {
                    CopilotBinding copilotBinding = (CopilotBinding) this.data;
                    IdentityHashMap identityHashMap = (IdentityHashMap) copilotBinding.third;
                    AdapterWrapper wrapper = (AdapterWrapper) identityHashMap.get(holder);
                    if (wrapper == null) {
                        throw new IllegalStateException("Cannot find wrapper for " + holder + ", seems like it is not bound by this adapter: " + copilotBinding);
                    }
                    boolean result = wrapper.adapter.onFailedToRecycleView(holder);
                    identityHashMap.remove(holder);
                    return result;
                }
            default:
                return super.onFailedToRecycleView(holder);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        switch (this.adapterType) {
            case 2:
                {
                    CopilotBinding copilotBinding = (CopilotBinding) this.data;
                    // The loop below walks from the end, so removing an element does not shift
                    // entries still to be visited. It stops at the detached view, so cleared
                    // references earlier in the list stay.
                    ArrayList arrayList = (ArrayList) copilotBinding.second;
                    // Drop cleared references and the detached view.
                    for (int index = arrayList.size() - 1; index >= 0; index--) {
                        Reference reference = (WeakReference) arrayList.get(index);
                        if (reference.get() == null) {
                            arrayList.remove(index);
                        } else if (reference.get() == recyclerView) {
                            arrayList.remove(index);
                            break;
                        }
                    }
                    // Every sub-adapter is told about the detach, even when the view was never
                    // registered here.
                    Iterator it = ((ArrayList) copilotBinding.fourth).iterator();
                    while (it.hasNext()) {
                        ((AdapterWrapper) it.next()).adapter.onDetachedFromRecyclerView(recyclerView);
                    }
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Mirrors the attach forwarding: the sub-adapter found by getWrapper gets the detach, and
     * modes other than 2 ignore it.
     */
    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        switch (this.adapterType) {
            case 2:
                ((CopilotBinding) this.data).getWrapper(holder).adapter.onViewDetachedFromWindow(holder);
                return;
            default:
                return;
        }
    }

    /**
     * Returns -1 when this adapter never bound the holder. Otherwise it converts the position to
     * the wrapper's local position and asks the sub-adapter, so nested adapters can resolve
     * further.
     */
    @Override
    public int findRelativeAdapterPositionIn(Adapter adapter, ViewHolder holder, int position) {
        switch (this.adapterType) {
            case 2:
                {
                    CopilotBinding copilotBinding = (CopilotBinding) this.data;
                    AdapterWrapper wrapper = (AdapterWrapper) ((IdentityHashMap) copilotBinding.third).get(holder);
                    int relativePosition = -1;
                    if (wrapper != null) {
                        Adapter innerAdapter = wrapper.adapter;
                        // For example, if countItemsBefore returns 4, position 6 becomes local 2.
                        // A local position outside 0 to the sub-adapter's live getItemCount minus
                        // 1 throws IllegalStateException.
                        int localPosition = position - copilotBinding.countItemsBefore(wrapper);
                        int itemCount = innerAdapter.getItemCount();
                        if (localPosition < 0 || localPosition >= itemCount) {
                            throw new IllegalStateException(("Detected inconsistent adapter updates. The local position of the view holder maps to " + localPosition + " which is out of bounds for the adapter with size " + itemCount + ".Make sure to immediately call notify methods in your adapter when you change the backing dataviewHolder:" + holder + "adapter:" + adapter).toString());
                        }
                        relativePosition = innerAdapter.findRelativeAdapterPositionIn(adapter, holder, localPosition);
                    }
                    return relativePosition;
                }
            default:
                return super.findRelativeAdapterPositionIn(adapter, holder, position);
        }
    }

    /**
     * Only records the mode; data and stable ids are left for the caller to set up.
     */
    public CopilotConcatAdapter(int adapterType) {
        this.adapterType = adapterType;
    }
}
