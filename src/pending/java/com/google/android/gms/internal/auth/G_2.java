/*
 * Proxy-request call for the AuthProxy API; it holds the request that C_2.doExecute sends to the
 * service.
 */
package com.google.android.gms.internal.auth;

import com.google.android.gms.auth.api.AuthProxy;
import com.google.android.gms.auth.api.proxy.ProxyRequest;

public final class G_2 extends C_2 {
    public final ProxyRequest a;

    public G_2(com.google.android.gms.common.api.o_2 apiClient, ProxyRequest proxyRequest) {
        super(AuthProxy.API, apiClient);
        this.a = proxyRequest;
    }
}
