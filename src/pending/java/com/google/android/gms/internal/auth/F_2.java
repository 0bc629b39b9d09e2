/*
 * ProxyClient that turns each method into a task API call. A builder receives the operation to run
 * against the service client and a fixed number in its field d. The built call is queued with
 * doRead or doWrite, which returns the Task.
 */
package com.google.android.gms.internal.auth;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.auth.api.proxy.ProxyClient;
import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.tasks.Task;

public final class F_2 extends com.google.android.gms.common.api.l_2 implements ProxyClient {
    public F_2(Context context, Activity activity, com.google.android.gms.common.api.i api,
            com.google.android.gms.common.api.e_2 options, com.google.android.gms.common.api.k_2 settings) {
        super(context, activity, api, options, settings);
    }

    @Override
    public Task getSpatulaHeader() {
        com.google.android.gms.common.api.internal.t_2 builder = com.google.android.gms.common.api.internal.u_2.builder();
        // The g0 operation runs against the service client when the read is executed.
        builder.a = new g0();
        builder.d = 1520;
        return doRead(builder.a());
    }

    @Override
    public Task performProxyRequest(ProxyRequest proxyRequest) {
        com.google.android.gms.common.api.internal.t_2 builder = com.google.android.gms.common.api.internal.u_2.builder();
        // D0_2 type 1 sends proxyRequest to the service under code 1 and completes the task
        // through E_2 type 0.
        builder.a = new D0_2(this, proxyRequest, 1);
        builder.d = 1518;
        return doWrite(builder.a());
    }
}
