/*
 * Two-argument callback for choosing a purpose. When its Boolean argument is true, it maps the
 * Integer argument onto the type fragment's shouldNotify flag and asks the fragment's
 * PurposeViewModel to change the outcome for this purpose and tag. When the Boolean is false, it
 * only returns Unit.
 */
package com.pritara.android.screens.meetings.details.types;

import kotlin.jvm.functions.Function2;

import com.pritara.android.screens.entities.PurposeEntity;
import com.pritara.android.screens.enums.PurposeOutcome;
import com.pritara.android.screens.schedulers.purposes.PurposeViewModel;

import kotlin.Unit;

public final class PurposeSelectionCallback implements Function2 {
    public final TypeFragment fragment;
    public final PurposeEntity purpose;
    public final String tag;

    public PurposeSelectionCallback(TypeFragment fragment, PurposeEntity purpose, String str) {
        this.fragment = fragment;
        this.purpose = purpose;
        this.tag = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean checked = ((Boolean) obj).booleanValue();
        int intValue = ((Integer) obj2).intValue();
        if (checked) {
            boolean z = true;
            // Values 1 and 2 set shouldNotify true and anything else sets it false. For example, 2
            // passes (true, false) as the last two arguments of changeTypeOutcome, 1 passes
            // (false, true), and 0 passes (false, false).
            if (intValue != 1) {
                z = intValue == 2;
            }
            this.fragment.shouldNotify = z;
            PurposeViewModel viewModel = this.fragment.getViewModel();
            String uuid = this.purpose.getPurposeUuid();
            boolean z2 = intValue == 2;
            boolean z3 = intValue == 1;
            TypeFragment typeFragment = this.fragment;
            PurposeOutcome outcome = typeFragment.purposeOutcome;
            // Falls back to PurposeOutcome.PURPOSE when the fragment has no outcome set.
            if (outcome == null) {
                outcome = PurposeOutcome.PURPOSE;
            }
            viewModel.changeTypeOutcome(uuid, this.tag, outcome, z2, z3);
        }
        return Unit.INSTANCE;
    }
}
