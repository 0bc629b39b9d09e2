/*
 * Binder callback interface that receives either a proxy response or a string.
 */
package com.google.android.gms.internal.auth;

import android.os.IInterface;

import com.google.android.gms.auth.api.proxy.ProxyResponse;

public interface A_2 extends IInterface {
    void n(ProxyResponse proxyResponse);

    void s(String str);
}
