/*
 * Service callback whose type code chooses how a reply reaches the target in f. Type 0 completes a
 * task with a proxy response and a status built from its code. Type 2 sets a proxy response as a
 * G_2 call's result. Type 1 completes a task with a string.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.common.api.Status;

import tasks.CompletionSource;

public final class E_2 extends y_2 {
    // Selects how results are delivered to the target.
    public final int e;
    public final Object f;

    public E_2(Object target, int type) {
        super();
        this.e = type;
        this.f = target;
    }

    @Override
    public void n(ProxyResponse proxyResponse) {
        switch (this.e) {
            case 0:
                com.segment.analytics.kotlin.core.t_2.O(new Status(proxyResponse.googlePlayServicesStatusCode, null, null, null),
                        proxyResponse, (CompletionSource) this.f);
                return;
            case 2:
                ((G_2) this.f).setResult(new K_2(proxyResponse));
                return;
            default:
                // Any other type hands the response to y_2's handling.
                super.n(proxyResponse);
                return;
        }
    }

    @Override
    public void s(String str) {
        switch (this.e) {
            case 1:
                // A null string completes with a new Status of code 3006; any other string
                // completes with Status.e.
                com.segment.analytics.kotlin.core.t_2.O(str != null ? Status.e : new Status(3006, null, null, null), str,
                        (CompletionSource) this.f);
                return;
            default:
                super.s(str);
                return;
        }
    }
}
