/*
 * Pending API call that asks the bound service for a string under transaction code 3. The reply
 * arrives through an H_2 callback and becomes this call's L_2 result, and a failure is also
 * wrapped as an L_2. doExecute casts this to I_2, so only I_2 subclasses can run.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class D_2 extends com.google.android.gms.common.api.internal.c_2 {
    @Override
    public final com.google.android.gms.common.api.t_2 createFailedResult(Status status) {
        return new L_2(status);
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.b_2 anyClient) throws RemoteException {
        z client = (z) anyClient;
        client.getContext();
        a_2 service = (B_2) client.getService();
        H_2 callback = new H_2((I_2) this);
        // Only the callback binder is written; the request carries no other payload.
        Parcel data = service.zza();
        O.d(data, callback);
        service.zzc(3, data);
    }

    public D_2(com.google.android.gms.common.api.i api, com.google.android.gms.common.api.o_2 apiClient) {
        super(api, apiClient);
    }
}
