/*
 * Pending API call for proxy requests. When executed, it sends the request held by its G_2
 * subclass to the bound service under transaction code 1, and any failure is wrapped as a K_2
 * result. doExecute casts this to G_2, so only G_2 subclasses can run.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class C_2 extends com.google.android.gms.common.api.internal.c_2 {
    @Override
    public final com.google.android.gms.common.api.t_2 createFailedResult(Status status) {
        return new K_2(status);
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.b_2 anyClient) throws RemoteException {
        z client = (z) anyClient;
        client.getContext();
        a_2 service = (B_2) client.getService();
        // E_2 type 2 delivers the service's response as this call's own result.
        E_2 callback = new E_2((G_2) this, 2);
        Parcel data = service.zza();
        // The callback binder is written before the request, and the service reads them in that
        // order.
        O.d(data, callback);
        O.c(data, ((G_2) this).a);
        service.zzc(1, data);
    }

    public C_2(com.google.android.gms.common.api.i api, com.google.android.gms.common.api.o_2 apiClient) {
        super(api, apiClient);
    }
}
