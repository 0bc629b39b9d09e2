/*
 * Adapts a Kotlin one-argument function to LoginFragment. The argument is cast to
 * AuthorizationResult, passed to handleAuthorizationResult, and Unit is returned; any other
 * argument type throws ClassCastException.
 */
package com.pritara.android.screens.login;

import com.google.android.gms.auth.api.identity.AuthorizationResult;

import kotlin.jvm.functions.Function1;

public final class AuthorizationResultCallback implements Function1 {
    public final LoginFragment fragment;

    public AuthorizationResultCallback(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        this.fragment.handleAuthorizationResult((AuthorizationResult) obj);
        return kotlin.Unit.INSTANCE;
    }
}
