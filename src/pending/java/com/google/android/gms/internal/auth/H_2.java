/*
 * Callback that turns a string reply into an L_2 result for the I_2 call it holds.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class H_2 extends y_2 {
    public final I_2 e;

    public H_2(I_2 operation) {
        super();
        this.e = operation;
    }

    @Override
    public final void s(String str) {
        BasePendingResult pendingResult = this.e;
        // A null string sets a failure status with code 3006 in place of a value.
        if (str != null) {
            pendingResult.setResult(new L_2(str));
        } else {
            Status status = new Status(3006, null, null, null);
            pendingResult.setResult(new L_2(status));
        }
    }
}
