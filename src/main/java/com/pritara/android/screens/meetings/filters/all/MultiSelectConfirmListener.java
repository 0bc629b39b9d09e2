/*
 * Click handler for MultiSelectFilterFragment buttons. The confirm kind keeps the fragment's items
 * whose value is in the adapter's selected list, posts them on the default EventBus together with
 * the fragment's ids and field type, and then dismisses. Every other kind only dismisses the
 * fragment.
 */
package com.pritara.android.screens.meetings.filters.all;

import kotlin.collections.CollectionsKt;
import android.view.View;

import com.pritara.android.domains.models.OptionChoices;
import com.pritara.android.screens.events.BusEvent;

import java.util.ArrayList;

public final class MultiSelectConfirmListener implements View.OnClickListener {
    /**
     * 1 confirms the selection; 0 and any other value only dismiss.
     */
    public final int kind;
    public final MultiSelectFilterFragment owner;

    public MultiSelectConfirmListener(MultiSelectFilterFragment multiSelectFilterFragment, int i) {
        this.kind = i;
        this.owner = multiSelectFilterFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.owner.dismiss();
                return;
            case 1:
                MultiSelectFilterFragment multiSelectFilterFragment = this.owner;
                Iterable iterable = multiSelectFilterFragment.items;
                // With a null items list nothing is posted, but the fragment is still dismissed
                // below.
                if (iterable != null) {
                    // Keep only the choices whose value is currently selected in the adapter.
                    ArrayList arrayList = new ArrayList();
                    for (Object obj : iterable) {
                        OptionChoices optionChoices = (OptionChoices) obj;
                        FilterOptionsAdapter filterOptionsAdapter = multiSelectFilterFragment.adapter;
                        if (filterOptionsAdapter != null) {
                            // filterValue is cast to an ArrayList of selected values. With no
                            // adapter or a null list, no item is kept and an empty list is posted.
                            ArrayList arrayList2 = (ArrayList) filterOptionsAdapter.filterValue;
                            if (arrayList2 != null) {
                                Object value = optionChoices.getValue();
                                // Non-String values turn into null and match only if the selected
                                // list holds null. Example: items valued "a", "b" and 7 with
                                // selection ["b"] post a list holding just the "b" item.
                                if (CollectionsKt.contains(arrayList2, value instanceof String ? (String) value : null)) {
                                    arrayList.add(obj);
                                }
                            }
                        }
                    }
                    // The posted list keeps the order of the fragment's items.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new BusEvent.MultiSelectChosen(multiSelectFilterFragment.extraUuid, multiSelectFilterFragment.filterUuid, multiSelectFilterFragment.groupUuid, multiSelectFilterFragment.fieldType, arrayList));
                }
                multiSelectFilterFragment.dismiss();
                return;
            default:
                this.owner.dismiss();
                return;
        }
    }
}
